/*
 * A suspend lambda over a flow collector and a throwable, with two bodies chosen by caseIndex.
 * invoke builds a fresh instance with the matching case, stores the throwable in it and runs its
 * body at once. Case 0 only logs the error and returns; case 1 rejects a null throwable and
 * otherwise returns.
 */
package app.bradanor.background;

public final class ErrorHandlerLambda extends ae.i_2 implements je.f_2 {
    /**
     * Written by invoke on the fresh instance just before its body runs.
     */
    public Throwable error;
    public final int caseIndex;

    public ErrorHandlerLambda(int arity, Yd.c_2 continuation, int caseIndex) {
        super(arity, continuation);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p, Object t, Object continuation) {
        int caseIndex = this.caseIndex;
        xe.i_2 flowCollector = (xe.i_2) p;
        Throwable throwable = (Throwable) t;
        Yd.c_2 cont = (Yd.c_2) continuation;
        switch (caseIndex) {
            case 0: {
                ErrorHandlerLambda lambda = new ErrorHandlerLambda(3, cont, 0);
                lambda.error = throwable;
                Ud.y_2 unit = Ud.y_2.a;
                // The body's return value is dropped, and invoke returns Ud.y_2.a; an exception
                // thrown by the body still propagates.
                lambda.invokeSuspend(unit);
                return unit;
            }
            // Any index other than 0 builds a case-1 instance, so only two bodies can ever run.
            default: {
                ErrorHandlerLambda lambda = new ErrorHandlerLambda(3, cont, 1);
                lambda.error = throwable;
                Ud.y_2 unit = Ud.y_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int caseIndex = this.caseIndex;
        Ud.y_2 unit = Ud.y_2.a;
        switch (caseIndex) {
            case 0: {
                Throwable error = this.error;
                Zd.a_2 coroutineSingletons = Zd.a_2.COROUTINE_SUSPENDED;
                K0.c_2.H(result);
                Ef.d_2.a.b(error, "Ignore get network and fallback to requestNetwork");
                return unit;
            }
            default: {
                Throwable error = this.error;
                Zd.a_2 coroutineSingletons = Zd.a_2.COROUTINE_SUSPENDED;
                K0.c_2.H(result);
                // A null throwable is treated as normal upstream completion and rejected with
                // IllegalStateException; a non-null one is swallowed and Ud.y_2.a is returned.
                if (error == null) {
                    throw new IllegalStateException("Upstream flows may not complete");
                }
                return unit;
            }
        }
    }
}
