/*
 * Exposes the view model's startDownloadNow call as a plain () -> Unit function.
 */
package app.bradanor.views.main

internal class StartDownloadNowAction(
        private val viewModel: FirmwareUpdateViewModel
) : () -> Unit{
        override fun invoke() {
                viewModel.startDownloadNow()
        }
}
