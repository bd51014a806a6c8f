/*
 * Runs one of six settings actions, chosen by kind, against the owning view model. Kinds 1 to 3
 * return resource lists or the device observation. The others work through side effects and return
 * Unit. Kind 0 starts OBD state updates, kind 4 loads data in the background, and any other value
 * starts an OBD scan. Kinds 4 and up disable or re-enable the owner's state and set an error on
 * failure, so the UI gets the outcome. Kind 0 lets exceptions escape to the caller.
 */
package app.settings

import app.aaw.ConfigHolder
import app.aaw.StartScan
import app.bradanor.background.BackgroundCoroutine
import app.message.ResourceMessage
import app.ui2.RetryRenderer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

// kind selects which of the settings actions this coroutine runs
class ObdActionCoroutine(
    private val kind: Int,
    private val owner: CarSettingsViewModel,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val intent = owner.repository.sendDeviceRequest(
                    ConfigHolder.START_OBD_STATE_UPDATES_REQUEST,
                    null
                )
                // The device request result is combined through xe and collected into ProbeBlock
                // with mode 0; this suspends for as long as the flow runs.
                xe.r_2(intent, xe.v_2(FirebaseInitCoroutine(2, null, 0), null)).collect(ProbeBlock(owner, 0))
            }
            1 -> {
                // Kinds 1 and 2 differ only in the resource type string passed to the same lookup.
                return owner.resourceRepository.getResources("ENERGY_MODEL", true)
            }
            2 -> {
                return owner.resourceRepository.getResources("OBD_PROFILE", true)
            }
            3 -> {
                return owner.repository.observeDevices()
            }
            4 -> {
                val state = owner.state
                // Widgets are disabled before loading, so the user cannot edit while data is
                // incomplete.
                state.update { it.disable() }
                try {
                    coroutineScope(BackgroundCoroutine(owner, null, 16))
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the job stops normally and the cancellation is
                    // not shown as a load failure.
                    throw e
                } catch (t: Exception) {
                    Ef.d_2.a.d(t, "Failed to load data")
                    // the error offers a retry through reload()
                    state.update { it.enableWithError(RetryRenderer(owner::reload)) }
                }
            }
            else -> {
                try {
                    val intent = owner.repository.sendDeviceRequest(
                        ConfigHolder.START_OBD_SCAN_REQUEST,
                        StartScan(10_000, Re.i_2.d)
                    )
                    // Collected with ProbeBlock mode 1, unlike kind 0.
                    intent.collect(ProbeBlock(owner, 1))
                } catch (e: CancellationException) {
                    // this is ok
                } catch (e: Exception) {
                    Ef.d_2.a.d(e, "Could not start scan")
                    owner.state.update {
                        it.enableWithError(ResourceMessage(2131952129))
                    }
                }
            }
        }
        // Returned for kinds 0, 4 and every kind not listed above.
        return Unit
    }
}
