/*
 * Frame for a suspended BluetoothDeviceManager.queryDevice call: on resumption it keeps the
 * result, sets label's sign bit and re-enters queryDevice with a null argument and itself.
 */
package app.bradanor.background;

public final class PollContinuation extends ae.ContinuationImpl {
    public Object result;
    public int label;
    public final /* synthetic */ BluetoothDeviceManager this$0;

    public PollContinuation(BluetoothDeviceManager bluetoothDeviceManager, ae.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = bluetoothDeviceManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.queryDevice(null, this);
    }
}
