/*
 * Shows the Firebase messaging token held in the given State, updating whenever that value
 * changes.
 */
package app.bradanor.views.main.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun FirebaseMessagingTokenText(firebaseMessagingToken: State<String>) {
    Text(text = firebaseMessagingToken.value)
}
