/*
 * A flow that collects the wrapped xe.c_2 flow through a FlowEmitter around the downstream
 * collector. Variant 0 builds the emitter with mode 3, and any other variant uses mode 6.
 */
package app.bradanor.background;

public final class RetryFlowWrapper implements xe.h_2 {
    public final xe.c_2 flow;
    public final int variant;

    public RetryFlowWrapper(xe.c_2 sharedFlow, int variant) {
        this.variant = variant;
        this.flow = sharedFlow;
    }

    @Override
    public final Object b(final xe.i_2 flowCollector, Yd.c_2 continuation) {
        switch (variant) {
            case 0: {
                FlowEmitter emitter = new FlowEmitter(flowCollector, 3);
                Object outcome = flow.b(emitter, continuation);
                // Returns Ud.y_2.a once the upstream finishes without suspending, or passes
                // COROUTINE_SUSPENDED up so the caller suspends too.
                return outcome != Zd.a_2.COROUTINE_SUSPENDED ? Ud.y_2.a : outcome;
            }

            default: {
                FlowEmitter emitter = new FlowEmitter(flowCollector, 6);
                Object outcome = flow.b(emitter, continuation);
                return outcome != Zd.a_2.COROUTINE_SUSPENDED ? Ud.y_2.a : outcome;
            }
        }
    }
}
