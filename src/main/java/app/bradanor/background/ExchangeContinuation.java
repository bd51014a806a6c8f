/*
 * Frame for a suspended applyDeviceSettings call. Its device, client, config and status fields
 * keep values across suspension, and invokeSuspend re-enters the method with null arguments and
 * this frame.
 */
package app.bradanor.background;

public final class ExchangeContinuation extends ae.ContinuationImpl {
    public bluetooth.BtDevice L$0;
    public je.c_2 L$1;
    public session.SessionClient L$2;
    public config.DeviceConfig L$3;
    public config.ConfigStatus L$4;
    public Object result;
    public int label;
    public final /* synthetic */ AppSettings this$0;

    public ExchangeContinuation(AppSettings appSettings, ae.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appSettings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Label's sign bit marks the frame as resuming.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyDeviceSettings(null, null, this);
    }
}
