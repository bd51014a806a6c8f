/*
 * Shows the Crowdin logout label while the login state is true and the login label otherwise,
 * recomposing when it changes.
 */
package app.bradanor.views.main.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.bradanor.R
import app.bradanor.views.shared.stringResource

@Composable
internal fun CrowdinLoginLabel(crowdinLoggedIn: State<Boolean>) {
    Text(text = stringResource(if (crowdinLoggedIn.value) R.string.crowdin_logout else R.string.crowdin_login))
}
