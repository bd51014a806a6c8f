/*
 * Holds the resume point of a suspended FlowEmitter.emit call, and when resumed it calls emit
 * again with itself.
 */
package app.bradanor.ota;

import app.bradanor.background.FlowEmitter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowEmitter flowCollector;

    public EmitContinuation(FlowEmitter flowCollector, Continuation continuation) {
        super(continuation);
        this.flowCollector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit and keeps the low bits, so label 1 becomes -2147483647. emit receives
        // this object with the stored result and the flagged label.
        this.label |= Integer.MIN_VALUE;
        return this.flowCollector.emit(null, this);
    }
}
