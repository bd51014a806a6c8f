/*
 * Holds the values that DevicePairingCollector.emit needs across a suspension (a collector, a
 * list, an int and the step label) and resumes emit with itself.
 */
package app.bradanor.background;

import java.util.List;

public final class BatchCollectContinuation extends ae.c_2 {
    public int I$0;
    public xe.i_2 collector;
    public final DevicePairingCollector pairingCollector;
    public Object result;
    public List list;
    public int label;

    public BatchCollectContinuation(DevicePairingCollector pairingCollector, Yd.c_2 continuation) {
        super(continuation);
        this.pairingCollector = pairingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Emit receives a null value here, so after resumption its data has to come from this
        // object's fields and not from the argument.
        return this.pairingCollector.emit(null, this);
    }
}
