/*
 * Carries the step label and latest result of CertDownloader.scheduleDownload between suspensions,
 * and re-enters that method with itself when resumed.
 */
package app.bradanor.background;

public final class ResultContinuationB extends ae.c_2 {
    public final CertDownloader downloader;
    public Object result;
    public int label;

    public ResultContinuationB(CertDownloader downloader, ae.c_2 continuation) {
        super(continuation);
        this.downloader = downloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.downloader.scheduleDownload(this);
    }
}
