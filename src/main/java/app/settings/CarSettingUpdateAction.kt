package app.settings

import androidx.lifecycle.viewModelScope
import app.aaw.ClientSettings
import bluetooth.Labeled
import app.devicepairing.PairingViewModel
import app.result.PairingResult
import kotlinx.coroutines.launch

/**
 * Update handler selected by [variant]: 0 and 1 copy [ClientSettings] with the key of the
 * [Labeled] payload and [value]; any other variant hands a [PairingResult] to the
 * [PairingViewModel] payload.
 */
class CarSettingUpdateAction(
    val variant: Int,
    val payload: Any?,
    val value: Boolean
) : (Any?) -> Any {

    /**
     * This form always selects variant 0, which writes actionEnabled.
     */
    constructor(value: Boolean, payload: Labeled) : this(0, payload, value)

    override fun invoke(onChange: Any?): Any {
        when (variant) {
            0 -> {
                val label = payload as Labeled
                // label.key must be a String, or the cast throws.
                return (onChange as ClientSettings).copy(actionEnabled = value, actionKey = label.key as String)
            }
            1 -> {
                val label = payload as Labeled
                // Variant 1 writes altActionEnabled and leaves actionEnabled unchanged.
                return (onChange as ClientSettings).copy(actionKey = label.key as String, altActionEnabled = value)
            }
            else -> {
                val owner = payload as PairingViewModel
                val result = onChange as PairingResult
                // The result is handled in the owner's scope. invoke returns Unit before that work
                // finishes.
                owner.viewModelScope.launch { owner.onPairingResult(result, value) }
                return Unit
            }
        }
    }
}
