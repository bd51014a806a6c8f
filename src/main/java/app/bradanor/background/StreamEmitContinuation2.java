/*
 * Second resume frame for CollectorWrapper.emit. The collector and I$0 fields carry values for
 * that call, and invokeSuspend saves the result, sets label's sign bit and calls emit again with
 * itself.
 */
package app.bradanor.background;

public final class StreamEmitContinuation2 extends ae.ContinuationImpl {
    public Object result;
    public int label;
    public xe.FlowCollector collector;
    public int I$0;
    public final /* synthetic */ CollectorWrapper this$0;

    public StreamEmitContinuation2(CollectorWrapper collectorWrapper, Yd.Continuation continuation) {
        super(continuation);
        this.this$0 = collectorWrapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
