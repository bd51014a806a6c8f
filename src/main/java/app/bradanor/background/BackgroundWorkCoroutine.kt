/*
 * Holds the suspend bodies of independent background coroutines: a timed progress count ending in
 * a device refresh, a disconnect notice followed by standby retries, settings loading into view
 * model state, Firebase token and installation ID lookup, a frame-driven playback loop, and
 * forwarding one of several flows into a shared channel. The methods share no state and work only
 * on their arguments.
 */
package app.bradanor.background

import app.bradanor.R
import app.bradanor.services.AutoStandbyService
import clock.frameClock
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import frames.withFrame
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await
import model.DeviceConfig
import playback.FramePlayer
import playback.StopMode
import settings.DiagnosticsViewModel
import settings.SettingsConfig
import settings.SettingsError
import settings.SettingsLoaded
import settings.SettingsLoading
import settings.SettingsViewModel
import util.retry

internal object BackgroundWorkCoroutine {

    /**
     * Emits 0 through 100 inclusive, 101 values 100 ms apart, so about ten seconds pass before the
     * refresh; if emit throws, the refresh never runs.
     */
    suspend fun flowBody(
        collector: FlowCollector<Int>,
        settings: AppSettings,
        serial: String,
    ) {
        var i = 0
        while (i <= 100) {
            collector.emit(i)
            delay(100)
            i++
        }
        settings.refreshDeviceInfo(serial)
    }

    suspend fun notifyBody(
        service: AutoStandbyService,
        serial: String,
        delayMillis: Int,
    ) {
        val settings = service.settings
        val device = settings.fetchDeviceRemote(serial)
        // Falls back to the serial when the remote lookup gives no device.
        val name = device?.name ?: serial
        service.showNotification(name, service.getString(R.string.status_disconnected))
        // The notification is shown before this wait, so the disconnected status appears before
        // standby is requested.
        delay(delayMillis.toLong())
        // Up to 5 attempts, 2 seconds apart
        retry(5, 2000L) { service.requestStandby(serial) }
    }

    suspend fun settingsBody(viewModel: SettingsViewModel) {
        val state = viewModel.mutableState
        // Set before the suspending reads so observers see loading while they run.
        state.update { SettingsLoading }
        try {
            val device = viewModel.deviceRepository.selectedDevice.first()
            var config: DeviceConfig? = null
            if (device != null) {
                val details = viewModel.deviceInfoRepository.observeDevice(device.id).first()
                val configKey = details?.info?.configKey
                val entry = viewModel.configStore.data.first().deviceConfigs[configKey]
                config = entry?.config
            }
            // Falls back to a default configuration when none is stored for the device
            val result = config ?: DeviceConfig()
            state.update { SettingsLoaded(SettingsConfig(result)) }
        } catch (e: Exception) {
            Ef.d_2.a.d(e, "Failed to fetch settings from device")
            // Keeps the config held by whichever state is current when the failure happens.
            state.update { SettingsError(false, false, it.config) }
        }
    }

    suspend fun tokenBody(viewModel: DiagnosticsViewModel) {
        // A failed lookup stores the string ERROR instead of throwing, so the installation ID
        // below is still fetched.
        viewModel.state2.update {
            try {
                FirebaseMessaging.getInstance().token.await()
            } catch (e: Exception) {
                Ef.d_2.a.d(e, "Could not fetch Firebase Messaging token")
                "ERROR"
            }
        }
        viewModel.installationId.update {
            try {
                FirebaseInstallations.getInstance().id.await()
            } catch (e: Exception) {
                Ef.d_2.a.d(e, "Could not fetch Firebase Installation ID")
                "ERROR"
            }
        }
    }

    suspend fun playbackBody(
        mode: StopMode,
        parentJob: Job,
        iterations: Int,
        player: FramePlayer,
    ) {
        // Repeats while the frame callback returns true
        do {
            // With FinishIteration, an active parent means no limit; once the parent is no longer
            // active, the limit passed to onFrame becomes iterations, for example 3.
            val limit = when (mode) {
                StopMode.FinishIteration -> if (parentJob.isActive) Int.MAX_VALUE else iterations
                else -> Int.MAX_VALUE
            }
            val keepGoing: Boolean = if (limit == Int.MAX_VALUE) {
                withFrame { player.onFrame(it, limit) }
            } else {
                // A finite limit uses the frame clock taken from this coroutine's context instead
                // of the default withFrame.
                frameClock(coroutineContext).withFrame { player.onFrame(it, limit) }
            }
        } while (keepGoing)
    }

    suspend fun waitBody(
        flows: Array<Flow<*>>,
        index: Int,
        counter: AtomicInteger,
        channel: SendChannel<*>,
    ) {
        // The counter must start at the number of flows collected; each collector decrements it
        // whether its flow completes or throws, and the one reaching zero closes the channel, so
        // three flows close it after the third ends.
        try {
            flows[index].collect(ye.n_2(channel, index))
        } finally {
            if (counter.decrementAndGet() == 0) channel.close()
        }
    }
}
