/*
 * Adapts the view model's startUpdate call into a no-argument function value.
 */
package app.bradanor.views.main

internal class StartUpdateAction(
        private val viewModel: FirmwareUpdateViewModel
) : () -> Unit{
        override fun invoke() {
                viewModel.startUpdate()
        }
}
