/*
 * Holds the resume state of CollectLambda.emit; on resumption it saves the result, sets the top
 * bit of label and calls emit again with a null value and itself.
 */
package app.bradanor.background;

public final class EventEmitContinuation extends ae.ContinuationImpl {
    public Object result;
    public int label;
    public final /* synthetic */ CollectLambda this$0;

    public EventEmitContinuation(CollectLambda collectLambda, Yd.Continuation continuation) {
        super(continuation);
        this.this$0 = collectLambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
