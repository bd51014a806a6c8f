package app.bradanor.util;

/**
 * Saved state for NetworkFlows.firstValue; invokeSuspend re-enters it with this object.
 */
public final class FirstValueContinuation extends ae.c_2 {
    public Object result;
    public int label;

    public FirstValueContinuation(Yd.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption of the suspended function
        this.label |= 0x80000000;
        return NetworkFlows.firstValue(null, this);
    }
}
