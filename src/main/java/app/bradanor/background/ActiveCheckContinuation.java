/*
 * Keeps the suspended state of DeviceController.enqueueOtaDownload (two boolean flags, the step
 * label and the latest result) and resumes that call by passing itself back in.
 */
package app.bradanor.background;

public final class ActiveCheckContinuation extends ae.c_2 {
    public final DeviceController controller;
    public Object result;
    public int label;
    public boolean Z$0;
    public boolean Z$1;

    public ActiveCheckContinuation(DeviceController controller, ae.c_2 continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the step number in the lower bits
        // survives re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.controller.enqueueOtaDownload(false, false, this);
    }
}
