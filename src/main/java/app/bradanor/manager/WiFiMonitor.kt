/*
 * Watches the hotspot Wi-Fi link by running an iPerf throughput test against the hotspot IP while
 * also collecting the device log stream, logging both through Timber. start runs each branch as an
 * async child in one coroutineScope and waits for both. Each flow is retried up to the given
 * count, with a three-second pause between attempts. If one branch still fails, the scope fails
 * and the other branch is cancelled.
 */
package app.bradanor.manager

import app.bradanor.iperf.IPerf
import app.bradanor.iperf.IPerfConfig
import app.bradanor.iperf.IPerfEvent
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.retry
import timber.log.Timber

@Singleton
class WiFiMonitor @Inject constructor(
    private val networkManager: AAWNetworkManager,
    private val deviceManager: AAWDeviceManager,
) {
    private val gson = Gson()

    // Runs the iPerf throughput test and the device log stream side by side
    suspend fun start(retries: Long) = coroutineScope {
        awaitAll(
            async {
                Timber.i("Start Wi-Fi monitoring")
                // The network is looked up only once, so each retry re-collects the test on the
                // same network. A null result throws here and cancels the log branch too.
                val info = networkManager.getNetwork(AAWDeviceManager.HOTSPOT_IP)
                    ?: error("AA network not connected")
                IPerf.startTest(
                    IPerfConfig(
                        hostname = AAWDeviceManager.HOTSPOT_IP,
                        duration = 0,
                        bitrate = 10_000_000L
                    ), info.network
                )
                    .retry(retries) {
                        Timber.e(it, "iPerf error")
                        delay(3000L)
                        // Every error counts as retryable, so the test restarts until the retry
                        // count is used up. After that the error reaches start.
                        return@retry true
                    }
                    .collect { event ->
                        if (event is IPerfEvent.Interval) {
                            // Only Interval events are logged, each as its sum serialized to JSON.
                            Timber.i(
                                gson.toJson(event.data.sum)
                            )
                        }
                    }
            },
            async {
                deviceManager.streamLog()
                    .retry(retries) {
                        Timber.e(it, "Log stream error")
                        delay(3000L)
                        return@retry true
                    }
                    .collect {
                        Timber.i(it)
                    }

            }
        )
    }
}
