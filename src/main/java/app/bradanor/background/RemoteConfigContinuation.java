/*
 * Carries the step label and latest result of the static DeviceController.refreshDeviceInfo, and
 * re-enters it with the saved controller and itself once resumed.
 */
package app.bradanor.background;

public final class RemoteConfigContinuation extends ae.c_2 {
    public Object result;
    public final DeviceController controller;
    public int label;

    public RemoteConfigContinuation(DeviceController controller, ae.c_2 continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The controller is passed explicitly because the method is static; its data argument is
        // null on resumption.
        return DeviceController.refreshDeviceInfo(this.controller, null, this);
    }
}
