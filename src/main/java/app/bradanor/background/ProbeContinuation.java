/*
 * Frame for a suspended stopAaForDevice call. L$0 and L$1 keep the session client and device
 * config across suspension, and invokeSuspend re-enters the method with null and this frame.
 */
package app.bradanor.background;

public final class ProbeContinuation extends ae.ContinuationImpl {
    public session.SessionClient L$0;
    public config.DeviceConfig L$1;
    public Object result;
    public int label;
    public final /* synthetic */ AppSettings this$0;

    public ProbeContinuation(AppSettings appSettings, ae.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appSettings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stopAaForDevice(null, this);
    }
}
