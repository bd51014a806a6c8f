/*
 * Continuation that, when resumed, stores the value in result, flags label and calls
 * AppSettings.secondStep again with itself.
 */
package compose;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import suspend.ContinuationBase;

public final class SecondStepContinuation extends ContinuationBase {
    public Object result;

    public int label;

    public SecondStepContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, keeping label's other bits.
        this.label |= Integer.MIN_VALUE;
        // Passes on whatever secondStep returns, suspension marker or value.
        return AppSettings.secondStep(null, null, this);
    }
}
