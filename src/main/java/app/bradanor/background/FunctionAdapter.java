/*
 * Adapts a je.c_2 to java.util.function.Function: apply casts the wrapped function to
 * DeviceResolver, invokes it on the argument and casts the result to RequestHandler for variant 0
 * or to xe.h_2 otherwise.
 */
package app.bradanor.background;

import app.bluetooth.RequestHandler;

import java.util.function.Function;

public final class FunctionAdapter implements Function {
    public final je.c_2 function;
    public final int variant;

    public FunctionAdapter(je.c_2 function, int variant) {
        this.variant = variant;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // A function that is not a DeviceResolver, or a result of the wrong type, fails with
        // ClassCastException; a null result passes through unchanged.
        switch (variant) {
            case 0:
                final Object handler = (RequestHandler) ((DeviceResolver) function).invoke(obj);
                return handler;

            default:
                final Object flow = (xe.h_2) ((DeviceResolver) function).invoke(obj);
                return flow;
        }
    }
}
