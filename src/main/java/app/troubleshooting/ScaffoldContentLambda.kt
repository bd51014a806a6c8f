/*
 * Renders a centred title from a string resource above a primary button inside the caller's
 * column. The button treats the nullable string parameter as a navigation route.
 */
package app.troubleshooting

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import app.R
import app.components.PrimaryButton
import app.theme.ScreenModifier

@Composable
fun ColumnScope.ScaffoldContentLambda(
    titleResId: Int,
    navController: NavHostController,
    messageResId: String?,
) {
    Text(
        text = stringResource(titleResId),
        modifier = ScreenModifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
    )
    // When that route is null, clicking the button does nothing.
    PrimaryButton(
        text = stringResource(R.string.home_quick_tool_bt),
        onClick = { messageResId?.let { navController.navigate(it) } },
    )
}
