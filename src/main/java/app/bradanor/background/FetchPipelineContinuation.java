/*
 * Keeps a Device, a BtDevice and a DeviceState for DeviceController.saveDeviceInfo while it is
 * suspended, and resumes that call with itself as continuation.
 */
package app.bradanor.background;

import bluetooth.BtDevice;
import app.device.Device;
import app.aaw.DeviceState;

public final class FetchPipelineContinuation extends ae.c_2 {
    public Device device;
    public BtDevice btDevice;
    public DeviceState deviceState;
    public final DeviceController controller;
    public Object result;
    public int label;

    public FetchPipelineContinuation(DeviceController controller, ae.c_2 continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All four data arguments are null, so the resumed call depends on the three fields stored
        // on this object.
        return this.controller.saveDeviceInfo(null, null, null, null, this);
    }
}
