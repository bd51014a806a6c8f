/*
 * Frame for a suspended ProviderSource.emit call: on resumption it records the result, sets
 * label's sign bit and calls emit again with a null value and itself.
 */
package app.bradanor.background;

public final class ValueEmitContinuation extends ae.ContinuationImpl {
    public Object result;
    public int label;
    public final /* synthetic */ ProviderSource this$0;

    public ValueEmitContinuation(ProviderSource providerSource, Yd.Continuation continuation) {
        super(continuation);
        this.this$0 = providerSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
