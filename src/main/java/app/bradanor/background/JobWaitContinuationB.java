/*
 * Carries the step label and latest result of AppLogUploadScheduler.enqueueAppLogUpload between
 * suspensions, and re-enters that method with itself when resumed.
 */
package app.bradanor.background;

public final class JobWaitContinuationB extends ae.c_2 {
    public final AppLogUploadScheduler scheduler;
    public Object result;
    public int label;

    public JobWaitContinuationB(AppLogUploadScheduler scheduler, ae.c_2 continuation) {
        super(continuation);
        this.scheduler = scheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the step number in the lower bits is kept.
        this.label |= Integer.MIN_VALUE;
        return this.scheduler.enqueueAppLogUpload(this);
    }
}
