/*
 * Holds the paused state of a FlowEmitter.emit call. The public label and result fields let emit
 * read them back. When invokeSuspend runs, it stores the value it was given and passes this object
 * back to the same emitter.
 */
package app.bradanor.ota;

import app.bradanor.background.FlowEmitter;

public final class DeviceAddressContinuation extends ae.c_2 {
    public int label;
    public Object result;
    public final FlowEmitter emitter;

    public DeviceAddressContinuation(FlowEmitter flowEmitter, Yd.c_2 continuation2) {
        super(continuation2);
        this.emitter = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
