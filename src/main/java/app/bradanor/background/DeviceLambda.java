/*
 * Suspend lambda that runs one of six bodies, picked by kind. Three bodies hand back values (a
 * parsed address, the thread's Choreographer, or Unit), and the rest only finish with Unit. Calls
 * go through create, which builds a fresh instance of the same kind, and then invokeSuspend on
 * that instance.
 */
package app.bradanor.background;

import android.view.Choreographer;

import java.net.InetAddress;

public final class DeviceLambda extends ae.SuspendLambda implements je.Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;

    public DeviceLambda(int arity, Yd.Continuation continuation, int kind) {
        this.kind = kind;
        super(arity, continuation);
    }

    @Override
    public final Yd.Continuation create(Object value, Yd.Continuation completion) {
        // The incoming value is not kept; only kind is copied, and any kind outside 0 to 4 becomes
        // 5.
        switch (this.kind) {
            case 0:
                return new DeviceLambda(2, completion, 0);
            case 1:
                return new DeviceLambda(2, completion, 1);
            case 2:
                return new DeviceLambda(2, completion, 2);
            case 3:
                return new DeviceLambda(2, completion, 3);
            case 4:
                return new DeviceLambda(2, completion, 4);
            default:
                return new DeviceLambda(2, completion, 5);
        }
    }

    @Override // je.Function2
    public final Object invoke(Object p1, Object p2) {
        Ud.Unit unit = Ud.Unit.a;
        // Kinds 1 and 3 return what invokeSuspend produced; every other kind discards it and
        // returns Unit, so callers see a real result only from those two.
        switch (this.kind) {
            case 0:
                ((DeviceLambda) create((xe.FlowCollector) p1, (Yd.Continuation) p2)).invokeSuspend(unit);
                return unit;
            case 1:
                return ((DeviceLambda) create((ue.CoroutineScope) p1, (Yd.Continuation) p2)).invokeSuspend(unit);
            case 2:
                ((DeviceLambda) create((L.g0_2) p1, (Yd.Continuation) p2)).invokeSuspend(unit);
                return unit;
            case 3:
                return ((DeviceLambda) create((ue.CoroutineScope) p1, (Yd.Continuation) p2)).invokeSuspend(unit);
            case 4:
                ((DeviceLambda) create((xe.FlowCollector) p1, (Yd.Continuation) p2)).invokeSuspend(unit);
                return unit;
            default:
                ((DeviceLambda) create((M0.v_2) p1, (Yd.Continuation) p2)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.kind) {
                case 0:
                    Zd.CoroutineSingletons coroutineSingletons = Zd.CoroutineSingletons.COROUTINE_SUSPENDED;
                    K0.c_2.H(result);
                    return Ud.Unit.a;
                case 1:
                    Zd.CoroutineSingletons coroutineSingletons2 = Zd.CoroutineSingletons.COROUTINE_SUSPENDED;
                    K0.c_2.H(result);
                    // getByName parses a numeric literal without a name lookup; any
                    // UnknownHostException leaves through sneakyThrow as an unchecked throw.
                    return InetAddress.getByName("10.42.1.1");
                case 2:
                    Zd.CoroutineSingletons coroutineSingletons3 = Zd.CoroutineSingletons.COROUTINE_SUSPENDED;
                    K0.c_2.H(result);
                    return Ud.Unit.a;
                case 3:
                    Zd.CoroutineSingletons coroutineSingletons4 = Zd.CoroutineSingletons.COROUTINE_SUSPENDED;
                    K0.c_2.H(result);
                    // Choreographer.getInstance belongs to the calling thread and fails on a
                    // thread without a Looper, so this kind must run on such a thread.
                    return Choreographer.getInstance();
                case 4:
                    Zd.CoroutineSingletons coroutineSingletons5 = Zd.CoroutineSingletons.COROUTINE_SUSPENDED;
                    K0.c_2.H(result);
                    return Ud.Unit.a;
                default:
                    Zd.CoroutineSingletons coroutineSingletons6 = Zd.CoroutineSingletons.COROUTINE_SUSPENDED;
                    K0.c_2.H(result);
                    return Ud.Unit.a;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as UnknownHostException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
