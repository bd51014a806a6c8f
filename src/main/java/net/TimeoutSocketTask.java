/*
 * Closes the socket when the timeout fires and logs a failed close at WARNING. An AssertionError
 * is logged only when SocketSupport.isIgnorableError accepts it and is rethrown otherwise.
 * toTimeoutException wraps an I/O error as a timeout.
 */
package net;

import timeout.AsyncTimeoutBase;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

/**
 * Task that closes socket if timeout occurs.
 */
public final class TimeoutSocketTask extends AsyncTimeoutBase {

    public final Socket socket;

    public TimeoutSocketTask(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void onTimeout() {
        try {
            socket.close();
        } catch (Exception exception) {
            SocketSupport.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, exception);
        } catch (AssertionError ae) {
            if (SocketSupport.isIgnorableError(ae)) {
                SocketSupport.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, ae);
            } else {
                throw ae;
            }
        }
    }

    /**
     * Transforms an I/O exception into a timeout exception
     */
    public final IOException toTimeoutException(IOException ioe) {
        SocketTimeoutException ste = new SocketTimeoutException("timeout");
        // With a null argument the result has no cause; otherwise the given exception becomes its
        // cause.
        if (ioe != null) {
            ste.initCause(ioe);
        }
        return ste;
    }
}
