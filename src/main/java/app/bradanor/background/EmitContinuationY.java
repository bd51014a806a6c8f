/*
 * Stores the step label and latest result for NetworkFlowCollector.emit, and re-enters emit with a
 * null value and itself as continuation on every resumption.
 */
package app.bradanor.background;

public final class EmitContinuationY extends ae.c_2 {
    public final NetworkFlowCollector collector;
    public Object result;
    public int label;

    public EmitContinuationY(NetworkFlowCollector collector, Yd.c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
