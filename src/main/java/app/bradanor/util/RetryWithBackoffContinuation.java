/*
 * Continuation for a.a_2.D that holds maxRetries, attempt, delayMillis and the action between
 * resumptions. On resume it records the result and re-enters a.a_2.D with zero counts, a null
 * action and this object.
 */
package app.bradanor.util;

public final class RetryWithBackoffContinuation extends ae.c_2 {
    public int maxRetries;
    public int attempt;
    public long delayMillis;
    public je.c_2 action;
    public Object result;
    public int label;

    public RetryWithBackoffContinuation(Yd.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption of the suspended function
        this.label |= 0x80000000;
        return a.a_2.D(0, 0L, null, this);
    }
}
