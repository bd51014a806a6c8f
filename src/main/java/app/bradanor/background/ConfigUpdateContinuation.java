/*
 * Keeps the suspended state of DeviceController.sendDeviceRequest, namely a ConfigHolder, a
 * pending value and the step label, and re-enters that call with itself as continuation.
 */
package app.bradanor.background;

import app.aaw.ConfigHolder;

public final class ConfigUpdateContinuation extends ae.c_2 {
    public ConfigHolder configHolder;
    public final DeviceController controller;
    public Object result;
    public int label;
    public Object value;

    public ConfigUpdateContinuation(DeviceController controller, ae.c_2 continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both request arguments are null, so the resumed call has to rely on the fields saved
        // here.
        return this.controller.sendDeviceRequest(null, null, this);
    }
}
