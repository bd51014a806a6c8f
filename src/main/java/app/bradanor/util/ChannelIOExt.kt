/*
 * Turns the callback-based ChannelIO boot and user-update calls into suspend functions. Each one
 * resumes when its callback fires and reports a failure as a RuntimeException.
 */
package app.bradanor.util

import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.open.callback.BootCallback
import com.dordavel.channel.plugin.android.open.callback.UserUpdateCallback
import com.dordavel.channel.plugin.android.open.config.BootConfig
import com.dordavel.channel.plugin.android.open.enumerate.BootStatus
import com.dordavel.channel.plugin.android.open.model.User
import com.dordavel.channel.plugin.android.open.model.UserData
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

object ChannelIOExt {
    /**
     * Suspends until boot's callback reports completion.
     */
    suspend fun boot(bootConfig: BootConfig) = suspendCancellableCoroutine { continuation ->
        ChannelIO.boot(bootConfig, object : BootCallback {
            // Any status other than SUCCESS fails the call with the status name in the message;
            // the user argument is ignored.
            override fun onComplete(status: BootStatus, user: User?) {
                if (status == BootStatus.SUCCESS) {
                    continuation.resume(Unit)
                } else {
                    continuation.resumeWithException(
                        RuntimeException(
                            "Channel Talk initialization failed with error: ${status.name}"
                        )
                    )
                }
            }
        })
    }

    /**
     * The result type is User? because resume passes the callback's nullable user.
     */
    suspend fun updateUser(userData: UserData) = suspendCancellableCoroutine { continuation ->
        ChannelIO.updateUser(userData, object : UserUpdateCallback {
            // A non-null exception takes precedence and becomes the wrapped cause; otherwise the
            // possibly null user is returned.
            override fun onComplete(e: Exception?, user: User?) {
                if (e != null) {
                    continuation.resumeWithException(RuntimeException("Channel Talk user update failed", e))
                } else {
                    continuation.resume(user)
                }
            }
        })
    }
}
