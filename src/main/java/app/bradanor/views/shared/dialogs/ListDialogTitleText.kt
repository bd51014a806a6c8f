package app.bradanor.views.shared.dialogs

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.bradanor.views.shared.stringResource

/**
 * The title text takes its style from the surrounding ProvideTextStyle.
 */
@Composable
internal fun ListDialogTitleText(@StringRes title: Int) {
    Text(stringResource(title))
}
