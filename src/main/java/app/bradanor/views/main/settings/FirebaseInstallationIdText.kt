/*
 * Shows the Firebase installation id held in the given State, recomposing when its value changes.
 */
package app.bradanor.views.main.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun FirebaseInstallationIdText(firebaseInstallationId: State<String>) {
    Text(text = firebaseInstallationId.value)
}
