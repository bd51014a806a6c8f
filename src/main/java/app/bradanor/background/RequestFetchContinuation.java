/*
 * Keeps a ConfigHolder, a RequestModel and the step label of DeviceController.sendRequest across a
 * suspension, and resumes that call with itself.
 */
package app.bradanor.background;

import app.aaw.ConfigHolder;
import app.network.RequestModel;

public final class RequestFetchContinuation extends ae.c_2 {
    public ConfigHolder configHolder;
    public RequestModel requestModel;
    public Object result;
    public final DeviceController controller;
    public int label;

    public RequestFetchContinuation(DeviceController controller, ae.c_2 continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null on resumption, so the request state must come from the
        // configHolder and requestModel fields.
        return this.controller.sendRequest(null, null, this);
    }
}
