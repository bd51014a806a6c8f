/*
 * Continuation that, when resumed, stores the value in result, sets label's sign bit and re-enters
 * outer.runUpdateLoop with itself; it also carries public savedDelegate, pending and reader
 * fields.
 */
package compose;

import channels.ChannelReader;

import collection.PendingSet;

import suspend.ContinuationBase;

public final class StateMachineContinuation extends ContinuationBase {
    public AccessibilityDelegate savedDelegate;
    public PendingSet pending;
    public ChannelReader reader;
    public Object result;
    public int label;
    public final AccessibilityDelegate outer;

    public StateMachineContinuation(AccessibilityDelegate outer, ContinuationBase completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.runUpdateLoop(this);
    }
}
