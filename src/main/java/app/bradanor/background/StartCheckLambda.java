/*
 * Suspend predicate over bluetooth.UpdateState that answers false only for a Finished state whose
 * result is UpdateResult.START.
 */
package app.bradanor.background;

public final class StartCheckLambda extends ae.SuspendLambda implements je.Function2 {
    public Object message;

    public StartCheckLambda(int arity, Yd.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Yd.Continuation create(Object value, Yd.Continuation completion) {
        StartCheckLambda lambda = new StartCheckLambda(2, completion);
        lambda.message = value;
        return lambda;
    }

    @Override // je.Function2
    public final Object invoke(Object p1, Object p2) {
        // invoke returns the body's Boolean rather than Unit, and builds a fresh instance for each
        // state.
        return ((StartCheckLambda) create((bluetooth.UpdateState) p1, (Yd.Continuation) p2)).invokeSuspend(Ud.Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        bluetooth.UpdateState state = (bluetooth.UpdateState) this.message;
        Zd.CoroutineSingletons coroutineSingletons = Zd.CoroutineSingletons.COROUTINE_SUSPENDED;
        K0.c_2.H(result);
        // For example, Finished with START gives false; Finished with any other result, a Message,
        // or null gives true.
        return Boolean.valueOf(!((state instanceof bluetooth.UpdateState.Finished) && ((bluetooth.UpdateState.Finished) state).getResult() == bluetooth.UpdateResult.START));
    }
}
