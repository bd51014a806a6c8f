/*
 * Continuation for a.a_2.M that keeps a values array, a transform, a count and an index. On resume
 * it stores the result and calls a.a_2.M with nulls and itself.
 */
package app.bradanor.util;

public final class CombineLatestContinuation extends ae.c_2 {
    public Object[] values;
    public je.e_2 transform;
    public int count;
    public int index;
    public Object result;
    public int label;

    public CombineLatestContinuation(Yd.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption of the suspended function
        this.label |= 0x80000000;
        return a.a_2.M(null, null, this);
    }
}
