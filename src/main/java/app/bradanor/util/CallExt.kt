/*
 * Suspends until an enqueued OkHttp call finishes, returning the response on a 2xx status and
 * throwing otherwise; cancelling the coroutine cancels the call.
 */
package app.bradanor.util

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

suspend fun Call.await(): Response {
    return suspendCancellableCoroutine { continuation ->
        enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // If the coroutine is cancelled before this resume is delivered, the
                    // onCancellation handler cancels the call and the response never reaches the
                    // caller.
                    continuation.resume(response) {
                        try {
                            this@await.cancel()
                        } catch (_: Throwable) {
                            // ignore cancel exception
                        }
                    }
                } else {
                    // Reads the error body into the message, which consumes it.
                    val error = IllegalStateException(
                        "Could not download file: ${response.code} - ${response.body?.string()}"
                    )
                    continuation.resumeWithException(error)
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                // After cancellation the call's own failure is ignored, because the coroutine has
                // already finished.
                if (!continuation.isCancelled) {
                    continuation.resumeWithException(e)
                }
            }
        })

        continuation.invokeOnCancellation {
            try {
                cancel()
            } catch (_: Throwable) {
                // ignore cancel exception
            }
        }
    }
}
