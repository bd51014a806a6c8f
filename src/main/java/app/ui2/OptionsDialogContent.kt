/*
 * Builds an options dialog from a title resource, a settings content list and a pair of reset and
 * apply actions. All of these share the same state object and the close callback supplied by the
 * caller.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.actions.ApplyAction
import app.dialog.ConfirmButtonsContent
import app.settings.ResetAction
import app.settings.SettingsContentLambda

internal class OptionsDialogContent(
    private val onItemSelected: (Int) -> Unit, private val position: Int,
    private val state: h0.a0, private val titleResId: Int,
    private val options: oe.d_2, private val enabled: Boolean,
    private val onValueChange: (Any?) -> Unit
) : @Composable (() -> Unit) -> Unit {

    @Composable
    override fun invoke(close: () -> Unit) {
        // state is not a remember key, so both actions keep the state instance they were first
        // built with until one of their keys changes.
        val onApply = remember(onItemSelected, close) { ApplyAction(onItemSelected, close, state, 9) }
        val onReset = remember(position, close) { ResetAction(position, close, state) }
        AppDialog(
            { close() },
            TitleContent(titleResId, 6),
            ConfirmButtonsContent(onReset, onApply),
            null,
            SettingsContentLambda(options, enabled, state, onValueChange)
        )
    }
}
