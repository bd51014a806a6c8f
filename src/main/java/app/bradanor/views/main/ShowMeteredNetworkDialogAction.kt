/*
 * Adapts the view model's metered-network dialog call into a no-argument function value.
 */
package app.bradanor.views.main

internal class ShowMeteredNetworkDialogAction(
        private val viewModel: FirmwareUpdateViewModel
) : () -> Unit {
        override fun invoke() {
                viewModel.showMeteredNetworkDialog()
        }
}
