/*
 * Keeps a String and the step label for DeviceController.connectDevice across a suspension, and
 * resumes connectDevice with itself as continuation.
 */
package app.bradanor.background;

public final class KeyedFetchContinuation extends ae.c_2 {
    public String value;
    public Object result;
    public final DeviceController controller;
    public int label;

    public KeyedFetchContinuation(DeviceController controller, ae.c_2 continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The key argument is null here, so the resumed call has to take its string from the value
        // field.
        return this.controller.connectDevice(null, this);
    }
}
