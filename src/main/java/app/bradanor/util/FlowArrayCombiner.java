/*
 * Flow that hands the collector, the flow array, a helper built from the same flows and a
 * SessionDataFlowLambda to ye.c_2.a. If that call returns the coroutine suspension marker it is
 * passed up unchanged; otherwise Ud.y_2.a is returned.
 */
package app.bradanor.util;

public final class FlowArrayCombiner implements xe.h_2 {
    // selects which array factory and combine transform are used
    public final int index;
    public final xe.h_2[] flows;

    public FlowArrayCombiner(xe.h_2[] flows, int index) {
        this.index = index;
        this.flows = flows;
    }

    @Override
    public final Object b(xe.i_2 collector, Yd.c_2 continuation) {
        // Any nonzero index takes the b1.a_2 path with lambda mode 1; only index 0 uses F4.c_2
        // with lambda mode 0.
        if (this.index != 0) {
            Object combined = ye.c_2.a(continuation, new b1.a_2(this.flows, 14), new SessionDataFlowLambda(3, null, 1), collector, this.flows);
            return combined == Zd.a_2.COROUTINE_SUSPENDED ? combined : Ud.y_2.a;
        }
        Object combined2 = ye.c_2.a(continuation, new F4.c_2(this.flows, 3), new SessionDataFlowLambda(3, null, 0), collector, this.flows);
        return combined2 == Zd.a_2.COROUTINE_SUSPENDED ? combined2 : Ud.y_2.a;
    }
}
