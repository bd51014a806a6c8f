/*
 * Turns the view model's cancelUpdate call into a no-argument function value.
 */
package app.bradanor.views.main

internal class CancelUpdateAction3(
        private val viewModel: FirmwareUpdateViewModel
) : () -> Unit{
        override fun invoke() {
                viewModel.cancelUpdate()
        }
}
