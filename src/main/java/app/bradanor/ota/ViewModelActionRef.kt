/*
 * One class stands in for many no-argument callbacks bound to a view model, and kind picks the
 * call. Kinds 0, 1 and 17 run performAction. Kinds 2 to 7 and 10 to 14 dismiss or confirm the
 * FirmwareViewModel dialog, and 8, 15 and 16 open a specific dialog. Kind 9 launches a background
 * task, and 18 and above target other view models. The receiver must have the type that the chosen
 * kind casts to, or invoke throws ClassCastException.
 */
package app.bradanor.ota

import androidx.lifecycle.viewModelScope
import app.bradanor.home.MainViewModel
import app.devicepairing.PairingViewModel
import app.settings.CarSettingsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Bound function reference; kind selects the target view model method.
class ViewModelActionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        // Any kind above 28, or a negative one, falls to the else branch and is treated as a
        // CarSettingsViewModel.
        when (kind) {
            0 -> (receiver as FirmwareViewModel).performAction()
            1 -> (receiver as FirmwareViewModel).performAction()
            2 -> (receiver as FirmwareViewModel).dismissDialog()
            3 -> (receiver as FirmwareViewModel).dismissDialog()
            4 -> (receiver as FirmwareViewModel).dismissDialog()
            5 -> (receiver as FirmwareViewModel).dismissDialog()
            6 -> (receiver as FirmwareViewModel).dismissDialog()
            7 -> (receiver as FirmwareViewModel).dismissDialog()
            // MutableStateFlow.update retries the copy until its compare-and-set succeeds, so a
            // concurrent state change is not lost.
            8 -> (receiver as FirmwareViewModel).state.update { it.copy(dialog = Session2.METERED_NETWORK) }
            9 -> {
                val viewModel = receiver as FirmwareViewModel
                // The task runs in viewModelScope, so it is cancelled when the view model is
                // cleared; invoke returns at once without waiting for it.
                viewModel.viewModelScope.launch(block = FirmwareViewModelTask(viewModel, true, null, 1))
            }
            // confirmDialog is called on the class with the view model passed in, not on the
            // instance.
            10 -> FirmwareViewModel.confirmDialog(receiver as FirmwareViewModel)
            11 -> FirmwareViewModel.confirmDialog(receiver as FirmwareViewModel)
            12 -> FirmwareViewModel.confirmDialog(receiver as FirmwareViewModel)
            13 -> FirmwareViewModel.confirmDialog(receiver as FirmwareViewModel)
            14 -> FirmwareViewModel.confirmDialog(receiver as FirmwareViewModel)
            15 -> (receiver as FirmwareViewModel).state.update { it.copy(dialog = Session2.VPN) }
            16 -> (receiver as FirmwareViewModel).state.update { it.copy(dialog = Session2.REMOVED_CARPLAY_SUPPORT) }
            17 -> (receiver as FirmwareViewModel).performAction()
            18 -> (receiver as FirmwareSelectionViewModel).dismiss()
            19 -> (receiver as FirmwareSelectionViewModel).dismiss()
            20 -> (receiver as FirmwareSelectionViewModel).dismiss()
            21 -> (receiver as FirmwareSelectionViewModel).dismiss()
            22 -> (receiver as FirmwareSelectionViewModel).dismiss()
            // MainViewModel's dialog is nullable, and setting it to null clears it.
            23 -> (receiver as MainViewModel).state.update { it.copy(dialog = null) }
            24 -> (receiver as PairingViewModel).dismissDialog()
            25 -> CarSettingsViewModel.dismissDialog(receiver as CarSettingsViewModel)
            26 -> CarSettingsViewModel.dismissDialog(receiver as CarSettingsViewModel)
            27 -> CarSettingsViewModel.dismissDialog(receiver as CarSettingsViewModel)
            28 -> CarSettingsViewModel.dismissDialog(receiver as CarSettingsViewModel)
            else -> CarSettingsViewModel.dismissDialog(receiver as CarSettingsViewModel)
        }
    }
}
