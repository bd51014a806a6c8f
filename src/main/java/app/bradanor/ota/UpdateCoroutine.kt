/*
 * Runs one of two OTA update actions for the view model, picked by variant, and mirrors their
 * progress in uiStateFlow. Each run sets loading, calls the repository, then clears loading.
 * Variant 0 calls runOtaUpdate; any other value resets firmware to NONE and calls startOtaUpdate
 * non-interactively.
 */
package app.bradanor.ota

import app.bradanor.R
import kotlinx.coroutines.flow.update
import logging.Logger

/**
 * Update actions of [OtaUpdateViewModel]:
 *   variant 0: runOtaUpdate (failures are logged as a failed cancel)
 *   variant 1: startOtaUpdate, resetting firmware to NONE
 */
class UpdateCoroutine(
    private val variant: Int,
    private val viewModel: OtaUpdateViewModel,
) {
    suspend fun invoke() {
        try {
            viewModel.uiStateFlow.update {
                when (variant) {
                    0 -> it.copy(loading = true)
                    else -> it.copy(loading = true, firmware = Session2.NONE)
                }
            }
            when (variant) {
                0 -> viewModel.repository.runOtaUpdate()
                else -> viewModel.repository.startOtaUpdate(interactive = false)
            }
            viewModel.uiStateFlow.update { it.copy(loading = false) }
        } catch (e: Exception) {
            // Failures clear loading and set update_error; variant 0 logs its failure as a cancel.
            Logger.d(e, if (variant == 0) "Could not cancel update" else "Could not start update")
            viewModel.uiStateFlow.update { it.copy(loading = false, error = R.string.update_error) }
        }
    }
}
