/*
 * Frame for a suspended syncDeviceState call. It carries a device, a creator, two DeviceInfo
 * values and a flag across suspension, and invokeSuspend re-enters the method with null, null,
 * false and this frame.
 */
package app.bradanor.background;

public final class SyncContinuation extends ae.ContinuationImpl {
    public bluetooth.BtDevice L$0;
    public app.device.Creator L$1;
    public device.DeviceInfo L$2;
    public device.DeviceInfo L$3;
    public boolean Z$0;
    public Object result;
    public int label;
    public final /* synthetic */ AppSettings this$0;

    public SyncContinuation(AppSettings appSettings, ae.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appSettings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncDeviceState(null, null, false, this);
    }
}
