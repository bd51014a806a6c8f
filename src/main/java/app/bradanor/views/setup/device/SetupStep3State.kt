/*
 * These are the states of a setup step's device search and pairing; only Pairing carries data, the
 * IntentSender to launch.
 */
package app.bradanor.views.setup.device

import android.content.IntentSender

internal sealed class SetupStep3State {
    object Searching : SetupStep3State()
    object NotFound : SetupStep3State()
    data class Pairing(val sender: IntentSender) : SetupStep3State()
    object CouldNotPair : SetupStep3State()
    object PairManually : SetupStep3State()
}
