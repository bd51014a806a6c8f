/*
 * Carries the step label and latest result of DeviceController.enqueueObdUpdate between
 * suspensions, and re-enters that method with itself when resumed.
 */
package app.bradanor.background;

public final class JobWaitContinuation extends ae.c_2 {
    public final DeviceController controller;
    public Object result;
    public int label;

    public JobWaitContinuation(DeviceController controller, ae.c_2 continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the step number in the lower bits is kept.
        this.label |= Integer.MIN_VALUE;
        return this.controller.enqueueObdUpdate(null, null, this);
    }
}
