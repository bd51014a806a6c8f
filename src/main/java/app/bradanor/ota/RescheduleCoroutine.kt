package app.bradanor.ota

import android.content.Context
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import app.device.AppSettings
import state.RescheduleState
import utils.ComponentUtils

/**
 * Three suspend bodies sharing one class:
 *   variant 0: sets enableWiFiMonitor on the given AppSettings
 *   variant 1: cancels the holder's work when an unlocked, enabled state gets disabled,
 *              stores the flag and calls onApplied
 *   variant 2: enables or disables RescheduleReceiver
 */
class RescheduleCoroutine(
    private val variant: Int,
    private val enabled: Boolean,
    private val state: RescheduleState? = null,
    private val context: Context? = null,
) {
    // variant 0
    constructor(enabled: Boolean) : this(0, enabled)
    // variant 1
    constructor(state: RescheduleState, enabled: Boolean) : this(1, enabled, state)
    // variant 2
    constructor(context: Context) : this(2, false, context = context)

    suspend fun invoke(settings: AppSettings): AppSettings = settings.copy(enableWiFiMonitor = enabled)

    suspend fun invoke() {
        // Throws NullPointerException unless built with the (state, enabled) constructor.
        state!!
        // Work is cancelled only on an enabled-to-disabled change of an unlocked state; a null
        // holder skips it.
        if (!enabled && !state.locked && state.enabled) state.holder?.cancelAll()
        // The flag is stored even when the state is locked.
        state.enabled = enabled
        state.onApplied?.invoke()
    }

    suspend fun invoke(enabled: Boolean) {
        // The parameter shadows the enabled field, which variant 2 leaves false and never reads.
        ComponentUtils.setComponentEnabled(context!!, RescheduleReceiver::class.java, enabled)
    }
}
