/*
 * Runs one of several no-argument actions on a CarSettingsViewModel, chosen by the integer code
 * given at construction.
 */
package app.settings

import kotlinx.coroutines.flow.update

/**
 * Actions of [CarSettingsViewModel]; [action] selects which one runs.
 */
class SettingsAction(
    val viewModel: CarSettingsViewModel,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when(action) {
            0 -> {
                // The job is cancelled first and then its reference is dropped, so the view model
                // no longer holds it.
                viewModel.job?.cancel()
                viewModel.job = null
            }
            1 -> viewModel._state.update {
                it.copy(activeDialog = ActiveDialog.NONE)
            }
            2 -> viewModel._state.update {
                it.copy(activeDialog = ActiveDialog.NONE)
            }
            3 -> viewModel._state.update {
                it.copy(activeDialog = ActiveDialog.NONE)
            }
            4 -> viewModel.bindSettings(SettingsLambda(3))
            // Code 5 and every unmatched code call start.
            5 -> viewModel.start()
            else -> viewModel.start()
        }
    }

}
