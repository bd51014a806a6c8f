/*
 * Frame for a suspended applyDeviceChange call. It keeps a device and a creator across suspension,
 * and it resumes through the static method, passing the owning settings explicitly along with null
 * arguments and itself.
 */
package app.bradanor.background;

public final class ResolveContinuation extends ae.ContinuationImpl {
    public bluetooth.BtDevice L$0;
    public app.device.Creator L$1;
    public Object result;
    public int label;
    public final /* synthetic */ AppSettings this$0;

    public ResolveContinuation(AppSettings appSettings, ae.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appSettings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AppSettings.applyDeviceChange(this.this$0, null, null, null, this);
    }
}
