/*
 * Keeps a ResponseBody2 and the step label of DeviceController.saveDeviceDetails across a
 * suspension, and re-enters that method with itself when resumed.
 */
package app.bradanor.background;

import app.storage.ResponseBody2;

public final class ResponseContinuation extends ae.c_2 {
    public ResponseBody2 responseBody;
    public final DeviceController controller;
    public Object result;
    public int label;

    public ResponseContinuation(DeviceController controller, ae.c_2 continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The body argument is null here, so the resumed call depends on the responseBody field
        // saved on this object.
        return this.controller.saveDeviceDetails(null, this);
    }
}
