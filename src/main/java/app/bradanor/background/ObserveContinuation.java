/*
 * Frame for a suspended runObdOtaUpdate call: invokeSuspend records the result, sets the top bit
 * of label and calls runObdOtaUpdate again with this frame.
 */
package app.bradanor.background;

public final class ObserveContinuation extends ae.ContinuationImpl {
    public Object result;
    public int label;
    public final /* synthetic */ AppSettings this$0;

    public ObserveContinuation(AppSettings appSettings, ae.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appSettings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runObdOtaUpdate(this);
    }
}
