/*
 * Frame for a suspended startAaSession call. L$0 and L$1 keep a string and a file across
 * suspension, and invokeSuspend re-enters the method with null, null, false and this frame.
 */
package app.bradanor.background;

import java.io.File;

public final class ReportContinuation extends ae.ContinuationImpl {
    public String L$0;
    public File L$1;
    public Object result;
    public int label;
    public final /* synthetic */ AppSettings this$0;

    public ReportContinuation(AppSettings appSettings, ae.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appSettings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.startAaSession(null, null, false, this);
    }
}
