/*
 * Wraps the view model's VPN dialog call as a no-argument function.
 */
package app.bradanor.views.main

internal class ShowVpnDialogAction(
        private val viewModel: FirmwareUpdateViewModel
) : () -> Unit{
        override fun invoke() {
                viewModel.showVPNDialog()
        }
}
