/*
 * Continuation for a.a_2.e that holds two channels and two argument slots besides result and
 * label. On resume it records the result and calls a.a_2.e again with null arguments and this
 * object.
 */
package app.bradanor.util;

public final class AwaitCompletionContinuation extends ae.c_2 {
    public ue.I_2 sendChannel;
    public ue.H_2 receiveChannel;
    public Object firstArg;
    public Object secondArg;
    public Object result;
    public int label;

    public AwaitCompletionContinuation(Yd.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption of the suspended function
        this.label |= 0x80000000;
        return a.a_2.e(null, null, null, this);
    }
}
