package smp.session

import java.util.concurrent.TimeoutException

class TransactionTimeoutException(detailMessage: String?) : TimeoutException(detailMessage) {
    override fun toString(): String {
        // Prints only the message, without the class name; a null message falls back to the default form.
        return message ?: super.toString()
    }
}
