/*
 * Frame for a suspended startFirmwareDownload call. L$0 keeps a DeviceInfo across suspension, and
 * invokeSuspend re-enters the method with a null argument and this frame after setting label's
 * sign bit.
 */
package app.bradanor.background;

public final class LoadContinuation extends ae.ContinuationImpl {
    public device.DeviceInfo L$0;
    public Object result;
    public int label;
    public final /* synthetic */ AppSettings this$0;

    public LoadContinuation(AppSettings appSettings, ae.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appSettings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.startFirmwareDownload(null, this);
    }
}
