package app.settings

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import app.device.Creator
import app.device.Device
import bluetooth.BtDevice
import io.channel.com.bumptech.glide.d_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import logging.Logger
import progress.ProgressListener

/**
 * Saves the settings of [screenContext]. With [immediateReset] the state waits for a reboot,
 * and after a delay the re-pair route is shown.
 */
fun CarPlaySettingViewModel.resetDevice(
    screenContext: ScreenContext,
    immediateReset: Boolean,
): suspend CoroutineScope.() -> Unit = {
    val config = stateFlow.value.config
    try {
        state.update { CarPlayEditing(loading = true, refreshing = false, config = screenContext) }
        val settings = screenContext.device.settings
        // A null settings object also counts as not able to use PIN auth, so changes are observed
        // then too.
        if (settings?.canUsePinAuth != true) {
            repository.observeDeviceChanges()
        }

        if (immediateReset) {
            state.update {
                CarPlayEditing(
                    loading = true,
                    active = CarPlayActiveItem.WAIT_FOR_REBOOT_TO_REPAIR,
                    config = config,
                )
            }
            screenContext.device.settings?.let { current ->
                repository.collectSettingsSuspend(Creator.SETTINGS) { current }
            }

            // Shorter wait when the current device is the default one
            val delayInMillis = if (repository.currentDevice.first()?.address == BtDevice.DEFAULT.address) 2000L else 30000L
            // Cancelling during this wait throws CancellationException, which the catch below
            // rethrows so the job ends as cancelled. The wait is 2 s for the default device and
            // 30 s for others.
            delay(delayInMillis)

            val name = screenContext.device.name
            // Only names that d_2.x accepts get the aaw2 route, and a null name never does.
            val route = if (name != null && d_2.x(name)) "settings/re-pair-aaw2" else "settings/re-pair"
            // The re-pair state also keeps the config read at the start.
            state.update { CarPlayRePair(config, route) }
        } else {
            screenContext.device.settings?.let { current ->
                repository.collectSettings(Creator.SETTINGS) { current }
            }
            state.update { CarPlayEditing(config = screenContext) }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.d(e, "Could not save settings")
        state.update { CarPlayError(loading = false, refreshing = false, config = config) }
    }
}

/**
 * Saves the settings of [deviceState]. With [immediateReset] the state waits for a reboot,
 * and after a delay the re-pair route is shown.
 */
fun SettingsViewModel.resetDevice(
    deviceState: DeviceState,
    immediateReset: Boolean,
): suspend CoroutineScope.() -> Unit = {
    val config = stateFlow.value.config
    try {
        state.update { SettingsEditing(loading = true, config = deviceState) }
        val settings = deviceState.device.settings
        if (settings?.canUsePinAuth != true) {
            repository.observeDeviceChanges()
        }

        if (immediateReset) {
            state.update {
                SettingsEditing(
                    loading = true,
                    active = ActiveItem.WAIT_FOR_REBOOT_TO_REPAIR,
                    config = config,
                )
            }
            deviceState.device.settings?.let { current ->
                repository.collectSettingsSuspend(Creator.SETTINGS) { current }
            }

            // Shorter wait when the current device is the default one
            val delayInMillis = if (repository.currentDevice.first()?.address == BtDevice.DEFAULT.address) 2000L else 30000L
            delay(delayInMillis)

            val name = deviceState.device.name
            val route = if (name != null && d_2.x(name)) "settings/re-pair-aaw2" else "settings/re-pair"
            state.update { SettingsRePair(config, route) }
        } else {
            deviceState.device.settings?.let { current ->
                repository.collectSettings(Creator.SETTINGS) { current }
            }
            state.update { SettingsEditing(config = deviceState) }
        }
    } catch (e: Exception) {
        Logger.d(e, "Could not save settings")
        state.update { SettingsError(config) }
    }
}

/** Animates the progress to 1, optionally starting again from 0, and always clears the loading flag. */
fun Device.animate(
    restart: Boolean,
    animationSpec: AnimationSpec<Float>,
    listener: ProgressListener,
): suspend CoroutineScope.() -> Unit = {
    try {
        // Without restart, the animation continues from the current progress value.
        if (restart) progress.snapTo(0f)
        progress.animateTo(1f, animationSpec) {
            listener.onProgress(this@animate, value)
        }
    } finally {
        // This runs in finally, so loading is cleared even when the animation is cancelled or the
        // listener throws.
        setLoading(false)
    }
}

/** Ends a pending press with a release or a cancel and clears it. */
fun MutableState<PressInteraction.Press?>.endPress(
    released: Boolean,
    interactionSource: MutableInteractionSource?,
): suspend CoroutineScope.() -> Unit = {
    val press = value
    if (press != null) {
        val interaction = if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press)
        interactionSource?.emit(interaction)
        // The press is cleared even with no interaction source, so a second call emits nothing.
        value = null
    }
}

/** Animates to 1 when [visible], else to 0, then calls [onFinished]. */
fun Animatable<Float, AnimationVector1D>.fade(
    visible: Boolean,
    animationSpec: TweenSpec<Float>,
    onFinished: () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    animateTo(if (visible) 1f else 0f, animationSpec)
    onFinished()
}
