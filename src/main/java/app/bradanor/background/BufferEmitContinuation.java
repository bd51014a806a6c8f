/*
 * Frame for a suspended ReadingFlow.emit call: invokeSuspend stores the result, sets the sign bit
 * of label to mark a resume, and re-enters emit with null and this frame.
 */
package app.bradanor.background;

public final class BufferEmitContinuation extends ae.ContinuationImpl {
    public Object result;
    public int label;
    public final /* synthetic */ ReadingFlow this$0;

    public BufferEmitContinuation(ReadingFlow readingFlow, Yd.Continuation continuation) {
        super(continuation);
        this.this$0 = readingFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
