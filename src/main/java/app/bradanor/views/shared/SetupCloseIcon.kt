/*
 * Close drawable shown as a 50 dp icon with no content description, overriding Icon's default
 * size, and wrapped in a composable lambda for slot use.
 */
package app.bradanor.views.shared

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bradanor.R

val SetupCloseIcon: @Composable () -> Unit = {
    Icon(painterResource(id = R.drawable.ic_close), null, Modifier.size(50.dp))
}
