/*
 * Carries the step label and latest result of NetworkResolver.resolveNetwork between suspensions,
 * and re-enters that method with itself once resumed.
 */
package app.bradanor.background;

public final class ConnectionContinuation extends ae.c_2 {
    public final NetworkResolver resolver;
    public Object result;
    public int label;

    public ConnectionContinuation(NetworkResolver networkResolver, ae.c_2 continuation) {
        super(continuation);
        this.resolver = networkResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only the sign bit keeps the step number in the lower bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.resolver.resolveNetwork(null, this);
    }
}
