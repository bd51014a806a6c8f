/*
 * Runs a download action for the view model, picked by variant. Variant 0 passes a variant-0
 * RescheduleCoroutine built from force to obdRepository.collect; any other value enqueues a
 * non-interactive OTA download and mirrors its progress in uiStateFlow.
 */
package app.bradanor.ota

import app.bradanor.R
import kotlinx.coroutines.flow.update
import logging.Logger

/**
 * Download actions of [OtaUpdateViewModel]:
 *   variant 0: obdRepository.collect(RescheduleCoroutine(force))
 *   variant 1: enqueueOtaDownload(force, interactive = false), resetting firmware to NONE
 */
class DownloadCoroutine(
    private val variant: Int,
    private val viewModel: OtaUpdateViewModel,
    private val force: Boolean,
) {
    suspend fun invoke() {
        if (variant == 0) {
            viewModel.obdRepository.collect(RescheduleCoroutine(force))
            return
        }
        try {
            viewModel.uiStateFlow.update { it.copy(loading = true, firmware = Session2.NONE) }
            viewModel.repository.enqueueOtaDownload(force, interactive = false)
            viewModel.uiStateFlow.update { it.copy(loading = false) }
        } catch (e: Exception) {
            Logger.d(e, "Could not start download")
            // Any exception from the enqueue clears loading and sets the update_error string, so a
            // failed start does not leave the UI loading.
            viewModel.uiStateFlow.update { it.copy(loading = false, error = R.string.update_error) }
        }
    }
}
