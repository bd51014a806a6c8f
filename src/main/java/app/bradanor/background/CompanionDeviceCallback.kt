/*
 * Turns the callbacks of a companion device association request into the outcome of a suspended
 * coroutine. A found device resumes it with the chooser IntentSender, and a failure cancels it
 * with the error text as the message.
 */
package app.bradanor.background

import android.companion.CompanionDeviceManager
import android.content.IntentSender
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CancellationException

class CompanionDeviceCallback(
    val continuation: CancellableContinuation<IntentSender>,
) : CompanionDeviceManager.Callback() {
    override fun onDeviceFound(chooserLauncher: IntentSender) {
        // The isActive check keeps a late or repeated callback from resuming a continuation that
        // is already finished.
        if (continuation.isActive) {
            continuation.resume(chooserLauncher, ErrorIgnorer)
        }
    }

    override fun onFailure(error: CharSequence?) {
        if (continuation.isActive) {
            // A null error gives the message "null".
            continuation.cancel(CancellationException(error.toString()))
        }
    }
}
