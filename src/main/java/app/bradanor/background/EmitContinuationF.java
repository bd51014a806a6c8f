/*
 * Stores the step label and latest result for FlowEmitter.emit, and re-enters emit with a null
 * value and itself as continuation when resumed.
 */
package app.bradanor.background;

public final class EmitContinuationF extends ae.c_2 {
    public final FlowEmitter emitter;
    public Object result;
    public int label;

    public EmitContinuationF(FlowEmitter emitter, Yd.c_2 continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
