package app.bradanor.util;

/**
 * Keeps the delay and action for a.a_2.C across suspension; invokeSuspend re-enters with this
 * object.
 */
public final class DelayThenEmitContinuation extends ae.c_2 {
    public long delayMillis;
    public je.c_2 action;
    public Object result;
    public int label;

    public DelayThenEmitContinuation(Yd.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption of the suspended function
        this.label |= 0x80000000;
        return a.a_2.C(0L, null, this);
    }
}
