/*
 * Frame for a suspended runOtaUpdate call: on resumption it records the result, sets label's sign
 * bit and calls runOtaUpdate again with itself.
 */
package app.bradanor.background;

public final class FetchContinuation extends ae.ContinuationImpl {
    public Object result;
    public int label;
    public final /* synthetic */ AppSettings this$0;

    public FetchContinuation(AppSettings appSettings, ae.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appSettings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runOtaUpdate(this);
    }
}
