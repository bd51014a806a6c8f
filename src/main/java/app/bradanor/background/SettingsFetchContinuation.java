/*
 * Keeps two strings, a BugReport and the step label of DeviceController.sendBugReport across a
 * suspension, and resumes that call with itself as continuation.
 */
package app.bradanor.background;

import app.device.BugReport;

public final class SettingsFetchContinuation extends ae.c_2 {
    public String first;
    public String second;
    public BugReport bugReport;
    public final DeviceController controller;
    public Object result;
    public int label;

    public SettingsFetchContinuation(DeviceController controller, ae.c_2 continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null on resumption, so the resumed call relies on the first, second
        // and bugReport fields.
        return this.controller.sendBugReport(null, null, this);
    }
}
