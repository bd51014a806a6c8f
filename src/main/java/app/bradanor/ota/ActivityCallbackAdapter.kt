/*
 * Passes one callback argument to a view model action chosen by kind. Kind 0 takes a Boolean and
 * starts a coroutine in a status view model's scope. Kinds 1 to 4 start pairing with an Activity.
 */
package app.bradanor.ota

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.bradanor.actions.ServiceActionCoroutine
import app.devicepairing.PairingViewModel
import kotlinx.coroutines.launch

internal class ActivityCallbackAdapter(private val kind: Int, private val receiver: Any) {
    operator fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                // The cast fails with ClassCastException for a non-Boolean argument. The value is
                // read before launching, so the coroutine captures a plain Boolean.
                val booleanValue = p0 as Boolean
                (receiver as StatusViewModel).viewModelScope.launch {
                    ServiceActionCoroutine(
                        receiver,
                        booleanValue,
                        null,
                        1,
                    ).invoke()
                }
            }
            1, 2, 3, 4 -> (receiver as PairingViewModel).startPairing(p0 as Activity)
            else -> (receiver as j0.e_2).b(p0 as Z0.i_2)
        }
    }
}
