/*
 * Keeps an ArrayList and the step label for StartupStepResolver.resolveSteps across a suspension,
 * and resumes that method with itself as continuation.
 */
package app.bradanor.background;

import java.util.ArrayList;

public final class NetworkFlowContinuation extends ae.c_2 {
    public ArrayList list;
    public final StartupStepResolver resolver;
    public Object result;
    public int label;

    public NetworkFlowContinuation(StartupStepResolver resolver, ae.c_2 continuation) {
        super(continuation);
        this.resolver = resolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE changes only the sign bit, so the step number in the lower
        // bits survives.
        this.label |= Integer.MIN_VALUE;
        return this.resolver.resolveSteps(this);
    }
}
