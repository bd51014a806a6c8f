/*
 * Continuation for emit on one A4.d1_2 collector. It keeps that collector, and on resume it stores
 * the result and calls the collector's emit again with a null value and this object.
 */
package app.bradanor.util;

import A4.d1_2;

public final class FlowEmitContinuation extends ae.c_2 {
    public Object result;
    public int label;
    public final d1_2 collector;

    public FlowEmitContinuation(d1_2 collector, Yd.c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption of the suspended emit
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
