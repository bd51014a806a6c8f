/*
 * Frame for a suspended ConfigSource.emit call. The collector and I$0 fields keep values for that
 * call, and invokeSuspend stores the result, sets label's sign bit and re-enters emit with this
 * frame.
 */
package app.bradanor.background;

public final class SampleEmitContinuation extends ae.ContinuationImpl {
    public Object result;
    public int label;
    public xe.FlowCollector collector;
    public int I$0;
    public final /* synthetic */ ConfigSource this$0;

    public SampleEmitContinuation(ConfigSource configSource, Yd.Continuation continuation) {
        super(continuation);
        this.this$0 = configSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
