/*
 * Extends ae.c_2 with public fields. On invokeSuspend it stores the result, sets the top bit of
 * label, and calls TroubleshootingNavGraph.applySettings with five nulls and itself.
 */
package app.troubleshooting;

import app.device.CarSettings;
import app.bradanor.device.AppSettingsRepository;
import app.bradanor.device.DeviceRepository;

/** Continuation state of {@link TroubleshootingNavGraph#applySettings}. */
public final class ComposableRouteContinuation extends ae.c_2 {
    public je.c_2 onDone;
    public AppSettingsRepository appServices;
    public DeviceRepository deviceStateHolder;
    public CarSettings carSettings;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit: label 1 becomes 0x80000001, and a
        // label that is already negative is unchanged.
        this.label |= Integer.MIN_VALUE;
        return TroubleshootingNavGraph.applySettings(null, null, null, null, null, this);
    }

    public ComposableRouteContinuation(Yd.c_2 completion) {
        super(completion);
    }
}
