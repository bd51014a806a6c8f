/*
 * Left-arrow drawable as an icon lambda; the null content description leaves it without an
 * accessibility label.
 */
package app.bradanor.views.shared

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.bradanor.R

val ScreenScaffoldBackIcon: @Composable () -> Unit = {
    Icon(painterResource(id = R.drawable.ic_arrow_left), null)
}
