/*
 * Holds twelve single-argument bodies. invoke asks create for a fresh instance with the same
 * caseIndex holding the argument, then runs invokeSuspend on it straight away, so no instance is
 * reused between calls. Depending on the case, the body logs a connection or a config-fetch error,
 * raises a counter in a Statistics copy, stamps an AppSettings copy with the current time, or
 * tests the argument and returns a Boolean for use as a predicate.
 */
package app.bradanor.background;

import android.net.Network;
import android.util.Log;

import app.device.AppSettings;
import app.device.Statistics;

import java.time.Instant;

// Several merged suspend lambdas; caseIndex selects which body runs.
public final class SessionConfigLambda extends ae.i_2 implements je.e_2 {
    /**
     * Set by create before invokeSuspend reads it; its type follows caseIndex, matching the cast
     * done in invoke.
     */
    public Object arg;
    public final int caseIndex;

    public SessionConfigLambda(int arity, Yd.c_2 completion, int caseIndex) {
        super(arity, completion);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Each case casts the first argument to the type its body expects, so a wrong type fails
        // with ClassCastException before any body runs; case 7 accepts any object.
        switch (caseIndex) {
            case 0:
                return ((SessionConfigLambda) create((NetworkConnectionInfo) arg1, (Yd.c_2) arg2)).invokeSuspend(Ud.y_2.a);
            case 1:
                return ((SessionConfigLambda) create((Network) arg1, (Yd.c_2) arg2)).invokeSuspend(Ud.y_2.a);
            case 2:
                return ((SessionConfigLambda) create((app.device.Statistics) arg1, (Yd.c_2) arg2)).invokeSuspend(Ud.y_2.a);
            case 3:
                return ((SessionConfigLambda) create((app.device.Statistics) arg1, (Yd.c_2) arg2)).invokeSuspend(Ud.y_2.a);
            case 4:
                return ((SessionConfigLambda) create((app.device.AppSettings) arg1, (Yd.c_2) arg2)).invokeSuspend(Ud.y_2.a);
            case 5:
                return ((SessionConfigLambda) create((Integer) arg1, (Yd.c_2) arg2)).invokeSuspend(Ud.y_2.a);
            case 6:
                return ((SessionConfigLambda) create((app.bradanor.util.State2) arg1, (Yd.c_2) arg2)).invokeSuspend(Ud.y_2.a);
            case 7:
                return ((SessionConfigLambda) create(arg1, (Yd.c_2) arg2)).invokeSuspend(Ud.y_2.a);
            case 8:
                return ((SessionConfigLambda) create((c2.Q_2) arg1, (Yd.c_2) arg2)).invokeSuspend(Ud.y_2.a);
            case 9:
                return ((SessionConfigLambda) create((h0.n0_2) arg1, (Yd.c_2) arg2)).invokeSuspend(Ud.y_2.a);
            case 10:
                return ((SessionConfigLambda) create((String) arg1, (Yd.c_2) arg2)).invokeSuspend(Ud.y_2.a);
            default:
                // Every index from 11 upward lands here and treats the argument as xe.e0_2.
                return ((SessionConfigLambda) create((xe.e0_2) arg1, (Yd.c_2) arg2)).invokeSuspend(Ud.y_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Used only by the default case, which starts from false.
        boolean z = false;
        switch (this.caseIndex) {
            case 0: {
                NetworkConnectionInfo network = (NetworkConnectionInfo) this.arg;
                Zd.a_2 coroutineSingletons = Zd.a_2.COROUTINE_SUSPENDED;
                K0.c_2.H($result);
                // Only logs the connection info through its string form and returns Ud.y_2.a,
                // without changing any state.
                Ef.d_2.a.a("Current connected network " + network);
                return Ud.y_2.a;
            }

            case 1: {
                Network network = (Network) this.arg;
                Zd.a_2 coroutineSingletons = Zd.a_2.COROUTINE_SUSPENDED;
                K0.c_2.H($result);
                // True for any non-null Network and false for null.
                return network == null ? false : true;
            }

            case 2: {
                Statistics statistics = (Statistics) this.arg;
                Zd.a_2 coroutineSingletons = Zd.a_2.COROUTINE_SUSPENDED;
                K0.c_2.H($result);
                // Under the copy$default bit convention, mask 5 keeps the first and third slots as
                // they are, so the 0 passed is unused and only startedTroubleshooting changes, for
                // example from 4 to 5.
                return Statistics.copy$default(statistics, 0, statistics.startedTroubleshooting + 1, 5);
            }

            case 3: {
                Statistics statistics = (Statistics) this.arg;
                Zd.a_2 coroutineSingletons = Zd.a_2.COROUTINE_SUSPENDED;
                K0.c_2.H($result);
                // Mask 6 keeps the second and third slots, so only successfulAAStarts grows by
                // one, for example from 2 to 3.
                return Statistics.copy$default(statistics, statistics.successfulAAStarts + 1, 0, 6);
            }

            case 4: {
                AppSettings settings = (AppSettings) this.arg;
                Zd.a_2 coroutineSingletons = Zd.a_2.COROUTINE_SUSPENDED;
                K0.c_2.H($result);
                // Returns a copy of the settings built by copy$default with the epoch second read
                // from Instant.now() at the moment this body runs.
                return AppSettings.copy$default(settings, null, null, Instant.now().getEpochSecond(), false, null, 991);
            }

            case 5: {
                Integer value = (Integer) this.arg;
                Zd.a_2 coroutineSingletons = Zd.a_2.COROUTINE_SUSPENDED;
                K0.c_2.H($result);
                // True only when the value is exactly 2; null, 1 or 3 all give false.
                return value == null || value.intValue() != 2 ? false : true;
            }

            case 6: {
                app.bradanor.util.State2 state = (app.bradanor.util.State2) this.arg;
                Zd.a_2 coroutineSingletons = Zd.a_2.COROUTINE_SUSPENDED;
                K0.c_2.H($result);
                // Returns true for every state, including null, because the argument is never
                // examined.
                return true;
            }

            case 7: {
                Object value = this.arg;
                Zd.a_2 coroutineSingletons = Zd.a_2.COROUTINE_SUSPENDED;
                K0.c_2.H($result);
                // True for any non-null argument and false for null.
                return value == null ? false : true;
            }

            case 8: {
                Zd.a_2 coroutineSingletons = Zd.a_2.COROUTINE_SUSPENDED;
                K0.c_2.H($result);
                // True unless the argument is a c2.I_2; a null argument also yields true, since
                // instanceof is false for null.
                return !(((c2.Q_2) this.arg) instanceof c2.I_2);
            }

            case 9: {
                Zd.a_2 coroutineSingletons = Zd.a_2.COROUTINE_SUSPENDED;
                K0.c_2.H($result);
                // True only when the argument is the ShutDown constant, compared by reference.
                return ((h0.n0_2) this.arg) == h0.n0_2.ShutDown;
            }

            case 10: {
                String reason = (String) this.arg;
                Zd.a_2 coroutineSingletons = Zd.a_2.COROUTINE_SUSPENDED;
                K0.c_2.H($result);
                // Writes the reason to the Android error log under the SessionConfigFetcher tag;
                // because of string concatenation, a null reason prints as the text null.
                Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + reason);
                return Ud.y_2.a;
            }

            default: {
                Zd.a_2 coroutineSingletons = Zd.a_2.COROUTINE_SUSPENDED;
                K0.c_2.H($result);
                // True for every value other than START, including null.
                if (((xe.e0_2) this.arg) != xe.e0_2.START) {
                    z = true;
                }
                return z;
            }
        }
    }

    @Override
    public final Yd.c_2 create(Object arg, Yd.c_2 continuation) {
        // Each case builds a new arity-2 instance with its own index, so the copy runs the same
        // body; the default case yields index 11, so any higher index behaves the same way as 11.
        switch (this.caseIndex) {
            case 0: {
                SessionConfigLambda lambda = new SessionConfigLambda(2, continuation, 0);
                lambda.arg = arg;
                return lambda;
            }
            case 1: {
                SessionConfigLambda lambda = new SessionConfigLambda(2, continuation, 1);
                lambda.arg = arg;
                return lambda;
            }
            case 2: {
                SessionConfigLambda lambda = new SessionConfigLambda(2, continuation, 2);
                lambda.arg = arg;
                return lambda;
            }
            case 3: {
                SessionConfigLambda lambda = new SessionConfigLambda(2, continuation, 3);
                lambda.arg = arg;
                return lambda;
            }
            case 4: {
                SessionConfigLambda lambda = new SessionConfigLambda(2, continuation, 4);
                lambda.arg = arg;
                return lambda;
            }
            case 5: {
                SessionConfigLambda lambda = new SessionConfigLambda(2, continuation, 5);
                lambda.arg = arg;
                return lambda;
            }
            case 6: {
                SessionConfigLambda lambda = new SessionConfigLambda(2, continuation, 6);
                lambda.arg = arg;
                return lambda;
            }
            case 7: {
                SessionConfigLambda lambda = new SessionConfigLambda(2, continuation, 7);
                lambda.arg = arg;
                return lambda;
            }
            case 8: {
                SessionConfigLambda lambda = new SessionConfigLambda(2, continuation, 8);
                lambda.arg = arg;
                return lambda;
            }
            case 9: {
                SessionConfigLambda lambda = new SessionConfigLambda(2, continuation, 9);
                lambda.arg = arg;
                return lambda;
            }
            case 10: {
                SessionConfigLambda lambda = new SessionConfigLambda(2, continuation, 10);
                lambda.arg = arg;
                return lambda;
            }
            default: {
                SessionConfigLambda lambda = new SessionConfigLambda(2, continuation, 11);
                lambda.arg = arg;
                return lambda;
            }
        }
    }
}
