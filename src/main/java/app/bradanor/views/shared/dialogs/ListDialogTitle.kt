/*
 * Shows the title string resource in the theme's headlineSmall text style.
 */
package app.bradanor.views.shared.dialogs

import androidx.annotation.StringRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable

@Composable
private fun ListDialogTitle(@StringRes title: Int) {
    // Text inside this block inherits headlineSmall, merged into the current text style.
    ProvideTextStyle(value = MaterialTheme.typography.headlineSmall) {
        ListDialogTitleText(title)
    }
}
