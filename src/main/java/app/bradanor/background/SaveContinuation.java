/*
 * Frame for a suspended syncDevice call. L$0 keeps a creator across suspension, and invokeSuspend
 * re-enters syncDevice with null arguments and this frame after setting label's top bit.
 */
package app.bradanor.background;

public final class SaveContinuation extends ae.ContinuationImpl {
    public app.device.Creator L$0;
    public Object result;
    public int label;
    public final /* synthetic */ AppSettings this$0;

    public SaveContinuation(AppSettings appSettings, ae.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appSettings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncDevice(null, null, this);
    }
}
