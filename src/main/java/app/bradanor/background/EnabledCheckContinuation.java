/*
 * Keeps the suspended state of DeviceController.startOtaUpdate, namely a flag, a Device and the
 * step label, and resumes that call by passing itself back in.
 */
package app.bradanor.background;

import app.device.Device;

public final class EnabledCheckContinuation extends ae.c_2 {
    public final DeviceController controller;
    public Object result;
    public int label;
    public boolean Z$0;
    public Device device;

    public EnabledCheckContinuation(DeviceController controller, ae.c_2 continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The flag argument is false on every resumption, so any saved value has to be read from
        // Z$0.
        return this.controller.startOtaUpdate(false, this);
    }
}
