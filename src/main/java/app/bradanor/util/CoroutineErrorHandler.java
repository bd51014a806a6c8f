/*
 * Coroutine exception handler whose behaviour depends on dispatchMode. In mode 0, handleException
 * passes the exception and the message to Ef.d_2.a.d; in every other mode the exception is dropped
 * with no action.
 */
package app.bradanor.util;

public final class CoroutineErrorHandler extends Yd.a_2 implements ue.z_2 {
    public final int dispatchMode;

    public CoroutineErrorHandler(Yd.g_2 key, int dispatchMode) {
        super(key);
        this.dispatchMode = dispatchMode;
    }

    private final void ignoreException(Yd.h_2 context, Throwable exception) {
    }

    @Override
    public final void handleException(Yd.h_2 context, Throwable exception) {
        switch (this.dispatchMode) {
            case 0:
                Ef.d_2.a.d(exception, "Uncaught coroutine exception");
                return;
            default:
                return;
        }
    }
}
