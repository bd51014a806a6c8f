/*
 * Suspend lambda that returns the integer mean of two numbers without suspending.
 */
package app.bradanor.background;

public final class MidpointLambda extends ae.SuspendLambda implements je.Function3 {
    public /* synthetic */ int I$0;
    public /* synthetic */ int I$1;

    public MidpointLambda(int arity, Yd.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int first = this.I$0;
        int second = this.I$1;
        Zd.CoroutineSingletons coroutineSingletons = Zd.CoroutineSingletons.COROUTINE_SUSPENDED;
        K0.c_2.H(result);
        // Integer division truncates toward zero: 3 and 4 give 3, and -3 and 0 give -1; a sum
        // beyond int range wraps before it is halved.
        int midpoint = (first + second) / 2;
        return new Integer(midpoint);
    }

    @Override // je.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Each argument is unboxed through Number.intValue, and a fresh lambda is built for every
        // call.
        int intValue = ((Number) p1).intValue();
        int intValue2 = ((Number) p2).intValue();
        MidpointLambda lambda = new MidpointLambda(3, (Yd.Continuation) p3);
        lambda.I$0 = intValue;
        lambda.I$1 = intValue2;
        return lambda.invokeSuspend(Ud.Unit.a);
    }
}
