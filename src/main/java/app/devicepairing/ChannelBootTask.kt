/*
 * Suspends until ChannelIO.boot calls its completion callback, and hands any exception to d_2.a.d
 * before rethrowing it to the caller.
 */
package app.devicepairing

import Ef.d_2
import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.open.config.BootConfig
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

public class ChannelBootTask(private val config: BootConfig?) {

    public suspend fun run() {
        try {
            // Both callback arguments are ignored, so the coroutine resumes the same way whatever
            // boot reports, and a null config fails at config!! inside the try.
            return suspendCancellableCoroutine { continuation ->
                ChannelIO.boot(config!!) { _, _ ->
                    continuation.resume(Unit)
                }
            }
        } catch (e: Exception) {
            d_2.a.d(e, "Could not initialize Channel Talk, retrying")
            throw e
        }
    }
}
