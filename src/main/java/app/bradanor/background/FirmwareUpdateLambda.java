/*
 * Suspend lambda that receives a bluetooth.UpdateState through create. When the state is a
 * Message, it passes a prefixed form of the text on to Ef.d_2.a.a; any other state does nothing.
 */
package app.bradanor.background;

public final class FirmwareUpdateLambda extends ae.SuspendLambda implements je.Function2 {
    public Object message;

    public FirmwareUpdateLambda(int arity, Yd.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Yd.Continuation create(Object value, Yd.Continuation completion) {
        FirmwareUpdateLambda lambda = new FirmwareUpdateLambda(2, completion);
        lambda.message = value;
        return lambda;
    }

    @Override // je.Function2
    public final Object invoke(Object p1, Object p2) {
        // invoke builds a new instance for each state and always returns Unit, discarding the
        // body's result.
        FirmwareUpdateLambda lambda = (FirmwareUpdateLambda) create((bluetooth.UpdateState) p1, (Yd.Continuation) p2);
        Ud.Unit unit = Ud.Unit.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        bluetooth.UpdateState state = (bluetooth.UpdateState) this.message;
        Zd.CoroutineSingletons coroutineSingletons = Zd.CoroutineSingletons.COROUTINE_SUSPENDED;
        K0.c_2.H(result);
        // A null message fails instanceof, so it is skipped like any state that is not a Message.
        if (state instanceof bluetooth.UpdateState.Message) {
            Ef.d_2.a.a(A.c_2.j("Firmware update message: ", ((bluetooth.UpdateState.Message) state).getMessage()));
        }
        return Ud.Unit.a;
    }
}
