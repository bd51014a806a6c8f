/*
 * Draws a button label as the text of string resource labelResId, inside the button's RowScope.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class TextButtonLabel(
    private val labelResId: Int, private val kind: Int
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(param: RowScope) {
        Text(text = stringResource(labelResId))
    }
}
