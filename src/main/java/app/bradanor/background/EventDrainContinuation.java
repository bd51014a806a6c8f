/*
 * Frame for a suspended CollectLambda.emit call: invokeSuspend stores the result, sets label's
 * sign bit and re-enters emit with a null value and this frame.
 */
package app.bradanor.background;

public final class EventDrainContinuation extends ae.ContinuationImpl {
    public Object result;
    public int label;
    public final /* synthetic */ CollectLambda this$0;

    public EventDrainContinuation(CollectLambda collectLambda, Yd.Continuation continuation) {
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
