/*
 * Frame for a suspended fetchDeviceStatus call. Its fields keep a string, a device config, a list,
 * a status, a response and two Boolean values across suspension, and invokeSuspend re-enters the
 * method with null arguments and this frame.
 */
package app.bradanor.background;

import java.util.ArrayList;

public final class UpdateContinuation extends ae.ContinuationImpl {
    public String L$0;
    public config.DeviceConfig L$1;
    public ArrayList L$2;
    public config.ConfigStatus L$3;
    public config.ConfigResponse L$4;
    public Boolean L$5;
    public Boolean L$6;
    public Object result;
    public int label;
    public final /* synthetic */ AppSettings this$0;

    public UpdateContinuation(AppSettings appSettings, ae.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appSettings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks the re-entry as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchDeviceStatus(null, null, this);
    }
}
