/*
 * Opens a software-update websocket to the device's IP address and turns its events into overall
 * progress percentages for the receiver. Events before the first START status are ignored. Step
 * events then become a combined percentage, SUCCESS ends the stream normally and FAILURE throws.
 * Repeated percentages are suppressed, and the socket is closed when the stream completes,
 * including after an error or cancellation.
 */
package app.bradanor.manager

import android.util.Log
import app.bradanor.model.SWUpdateEvent
import app.bradanor.util.ApiUtils
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformWhile
import okhttp3.OkHttpClient

// Emits the overall update progress in percent until the device reports success or failure
internal suspend fun FlowCollector<Int>.updateStatus(httpClient: OkHttpClient, networkConnectionInfo: AAWNetworkManager.NetworkConnectionInfo) {
    ApiUtils.createSwUpdateWebSocket(httpClient, networkConnectionInfo.ipAddress)
        .run {
            messages
                .onEach {
                    when (it) {
                        is SWUpdateEvent.Status -> Log.d("AAWDeviceManager", "Status: ${it.status}")
                        is SWUpdateEvent.Step   -> Log.d("AAWDeviceManager", "Step: ${it.step}/${it.number} (${it.percent})")
                        else                    -> Unit
                    }
                }
                .dropWhile { it !is SWUpdateEvent.Status || it.status != SWUpdateEvent.Status.StatusType.START }
                .transformWhile<SWUpdateEvent, Int> {
                    when (it) {
                        is SWUpdateEvent.Status -> when (it.status) {
                            SWUpdateEvent.Status.StatusType.FAILURE -> throw RuntimeException("Update failed")
                            // Returning false stops collection, so SUCCESS itself emits nothing.
                            SWUpdateEvent.Status.StatusType.SUCCESS -> false
                            else                                -> true
                        }
                        is SWUpdateEvent.Step   -> {
                            // Treats steps as 1-based, with each step worth an equal share. For
                            // example, step 2 of 4 at 50 percent gives (100 + 50) / 4 = 37.5,
                            // which rounds to 38.
                            emit((((it.step - 1) * 100.0 + it.percent) / it.number).roundToInt())
                            true
                        }
                        else                    -> true
                    }
                }
                .distinctUntilChanged()
                .onCompletion {
                    // Runs on every completion path, so the websocket is always released.
                    close()
                }
        }
        .let { emitAll(it) }
}
