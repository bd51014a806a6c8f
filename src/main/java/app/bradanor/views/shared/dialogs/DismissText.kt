package app.bradanor.views.shared.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.bradanor.R
import app.bradanor.views.shared.stringResource

/**
 * Label of the dismiss button.
 */
internal val DismissText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
