/*
 * Runs one of six flow steps picked by caseIndex, casting the untyped owner, receiver and input to
 * the types that step expects, so a mismatch throws ClassCastException. Steps 0 and 2 forward a
 * whole flow into the collector: repository observations for a device, or the main view model's
 * screen state combined with device events and firmware observations. Step 1 decides whether to
 * ask for an in-app review. Steps 3 and 4 and the default step emit through the owner, and any
 * caseIndex outside 0 to 4 is treated as the dialog-state step.
 */
package app.bradanor.ota

import app.bradanor.actions.StatusNotificationUpdater
import app.bradanor.background.ExceptionTransparentFlow
import app.bradanor.background.IndexedFlow
import app.bradanor.background.SuspendCollector
import app.bradanor.background.UpdateConfig
import app.bradanor.home.BuildScreenStateTask
import app.bradanor.home.MainViewModel
import app.bradanor.util.WorkProgress
import app.device.AppSettings
import app.device.Device
import app.device.Statistics
import bluetooth.BtDevice
import com.google.android.play.core.ktx.requestReview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import log.Logger3
import java.time.Instant

/**
 * Flow steps shared by the update and main view models; [caseIndex] selects which step runs.
 */
class UpdateCoroutine2(
    private val caseIndex: Int,
    private val owner: Any?
) {
    /**
     * Flow steps return Unit, while step 1 returns the requestReview result or null.
     */
    suspend operator fun invoke(receiver: Any?, input: Any?): Any? {
        val states = when (caseIndex) {
            0 -> {
                val owner = owner as OtaUpdateViewModel
                val collector = receiver as FlowCollector<Any?>
                // A null device picks the ExceptionTransparentFlow branch instead of the
                // repository observation keyed by the device address.
                val device = input as BtDevice?
                val flow: Flow<Any?> = if (device != null) {
                    owner.repository.observe(device.address)
                } else ExceptionTransparentFlow(null, 8)
                collector.emitAll(flow)
                Unit
            }

            1 -> {
                val settings = receiver as AppSettings
                val stats = input as Statistics
                val app = owner as MainViewModel
                // Seconds since the review was last shown; 10 days ago gives 864,000, which is
                // below the 30-day threshold, so no review is requested.
                val timeSinceLastDialog = Instant.now().epochSecond - settings.lastInAppReviewShown
                // 60 * 60 * 24 * 30 is 2,592,000 seconds, or 30 days. A review is requested only
                // after that gap, with no troubleshooting starts and more than five successful
                // starts.
                if (timeSinceLastDialog > 60 * 60 * 24 * 30
                    && stats.startedTroubleshooting == 0
                    && stats.successfulAAStarts > 5
                ) {
                    // Any Exception thrown by requestReview is logged and makes this step return
                    // null instead of propagating.
                    try {
                        app.reviewFlow.requestReview()
                    } catch (e: Exception) {
                        Logger3.LogHolder.d(e, "Could not request in-app review")
                        null
                    }
                } else null
            }

            2 -> {
                val owner = owner as MainViewModel
                // Without a device the base screen state is emitted unchanged; a device replaces
                // it with the combined flow built below.
                var flow: Flow<Any?> = owner.baseScreenState
                val device = input as BtDevice?
                if (device != null) {
                    val name = device.name
                    val address = device.address
                    val alias = device.alias
                    // With name "BradaNor-1A2B" this is "1A2B". A name with no dash is used
                    // whole.
                    val shortAddressPart = name.split("-").last()
                    // A renamed device gets "alias - short part" plus the alias, so alias "Car"
                    // with name "BradaNor-1A2B" gives "Car - 1A2B" and "Car"; otherwise both
                    // values are the short part.
                    val displayId = if (name != alias) {
                        "${alias} - $shortAddressPart" to alias
                    } else {
                        shortAddressPart to shortAddressPart
                    }
                    val logPrefix = displayId.first
                    val pair = displayId.second
                    val observeCollector = owner.deviceRepository.deviceEvents
                    val i = IndexedFlow(observeCollector, address, 3)
                    val resultCollector = owner.firmwareRepository.observe(address)
                    val buildScreenCollect = BuildScreenStateTask(device, logPrefix, pair, owner, null)
                    // The base screen state stays first among the three sources, next to the
                    // indexed device events and firmware observations, and BuildScreenStateTask
                    // receives the device, both display values and the view model.
                    flow = SuspendCollector(arrayOf(flow, i, resultCollector), buildScreenCollect)
                }
                (receiver as FlowCollector<Any?>).emitAll(flow)
                Unit
            }

            3 -> {
                val c = receiver as FlowCollector<Any?>
                // The input must be an array of at least two elements, and destructuring takes the
                // first as device and the second as state.
                val (device, state) = input as Array<*>
                val fn = owner as StatusNotificationUpdater
                fn.invoke(c, device, state)
                Unit
            }

            4 -> {
                val c = receiver as FlowCollector<Any?>
                val value = input
                // The owner must be a suspending one-argument function, and its result is emitted
                // as a single value.
                val fn = owner as suspend (Any?) -> Any?
                val result = fn.invoke(value)
                c.emit(result)
                Unit
            }

            else -> {
                val c = receiver as FlowCollector<Any?>
                // Five array elements in fixed order: update state, device, work progress,
                // settings and update config.
                val (state, device, updateResult, settings, config) = input as Array<*>
                val q = owner as UpdateDialogCoroutine
                // A new UpdateDialogCoroutine is built per emission, and only the controller is
                // taken from the owner, not its other fields.
                val result = UpdateDialogCoroutine(
                    q.controller,
                    state as FirmwareUpdateState?,
                    device as Device?,
                    updateResult as WorkProgress?,
                    settings as AppSettings?,
                    config as UpdateConfig?
                )
                c.emit(result.invoke(Unit))
                Unit
            }
        }
        return states
    }
}
