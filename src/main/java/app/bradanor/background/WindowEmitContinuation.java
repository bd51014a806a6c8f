/*
 * Frame for a suspended DeviceFilterCollector.emit call. The collector and I$0 fields keep values
 * for that call, and invokeSuspend saves the result, sets label's top bit and re-enters emit with
 * this frame.
 */
package app.bradanor.background;

public final class WindowEmitContinuation extends ae.ContinuationImpl {
    public Object result;
    public int label;
    public xe.FlowCollector collector;
    public int I$0;
    public final /* synthetic */ DeviceFilterCollector this$0;

    public WindowEmitContinuation(DeviceFilterCollector deviceFilterCollector, Yd.Continuation continuation) {
        super(continuation);
        this.this$0 = deviceFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
