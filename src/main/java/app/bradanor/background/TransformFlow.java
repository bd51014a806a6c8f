/*
 * Flow that picks one of five collection bodies by kind. Kinds 0 to 2 wrap the downstream
 * collector in a CollectorWrapper together with the settings and a file, string or config option.
 * Kind 3 wraps it in a ResolveLambda with a connection source and an address, and the last body
 * joins two flows through a three-argument suspend transform. Each body forwards a suspension
 * marker and otherwise reports Unit.
 */
package app.bradanor.background;

import java.io.File;
import java.io.Serializable;
import java.net.InetAddress;

public final class TransformFlow implements xe.Flow {
    // Selects which of the merged flow bodies this instance runs.
    public final int kind;
    /**
     * Its declared type is only Flow, but kind 0 needs a FileSourceFlow and kind 3 needs an
     * xe.r_2, or the cast fails.
     */
    public final xe.Flow upstream;
    public final Object other;
    /**
     * Holds the File, String, ConfigOption, InetAddress or transform that the chosen kind expects.
     */
    public final Serializable argument;

    public TransformFlow(xe.Flow upstream, Object other, Serializable argument, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.other = other;
        this.argument = argument;
    }

    @Override // xe.Flow
    public final Object collect(xe.FlowCollector flowCollector, Yd.Continuation continuation) {
        int kind = this.kind;
        Object unit = Ud.Unit.a;
        Serializable argument = this.argument;
        Object other = this.other;
        xe.Flow upstream = this.upstream;
        switch (kind) {
            case 0: {
                // The same kind number is passed to the wrapper so that it runs the matching body.
                Object collected = ((FileSourceFlow) upstream).collect(new CollectorWrapper(flowCollector, (AppSettings) other, (File) argument, 0), continuation);
                return collected == Zd.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : unit;
            }
            case 1: {
                Object collected = upstream.collect(new CollectorWrapper(flowCollector, (AppSettings) other, (String) argument, 1), continuation);
                return collected == Zd.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : unit;
            }
            case 2: {
                Object collected = upstream.collect(new CollectorWrapper(flowCollector, (AppSettings) other, (config.ConfigOption) argument, 2), continuation);
                return collected == Zd.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : unit;
            }
            case 3: {
                Object collected = ((xe.r_2) upstream).collect(new ResolveLambda(flowCollector, (ConnectionSource) other, (InetAddress) argument, 3), continuation);
                return collected == Zd.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : unit;
            }
            // Any kind other than 0 to 3 lands here, so argument must then be a SuspendLambda that
            // also implements Function3.
            default: {
                // Combines both flows through the stored transform.
                xe.Flow[] flows = {upstream, (xe.Flow) other};
                xe.T_2 transformer = new xe.T_2((je.Function3) (ae.SuspendLambda) argument, null);
                Object collected = ye.c_2.a(continuation, xe.U_2.a, transformer, flowCollector, flows);
                return collected == Zd.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : unit;
            }
        }
    }

    /**
     * Fixes kind at 4, so collect always takes the combining branch.
     */
    public TransformFlow(xe.Flow upstream, xe.Flow other, je.Function3 transform) {
        this.kind = 4;
        this.upstream = upstream;
        this.other = other;
        this.argument = (ae.SuspendLambda) transform;
    }
}
