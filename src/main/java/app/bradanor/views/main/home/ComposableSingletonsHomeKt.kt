/*
 * Keeps each piece of composable content as a field of one singleton object, so each lambda is
 * created once and the same instance can be passed as slot content on every recomposition. The
 * lambdas hold no state of their own. They read string resources and theme values only when they
 * are composed.
 */
@file:Suppress("MagicNumber", "MaxLineLength")

package app.bradanor.views.main.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import app.bradanor.R
import app.bradanor.views.shared.stringResource

// Composable lambdas shared by the home screen.
/* ktlint-disable */
object ComposableSingletonsHomeKt {
    internal val lambda_1: @Composable () -> Unit =
        {
            Text(text = stringResource(id = R.string.notification))
        }

    internal val lambda_2: @Composable () -> Unit =
        {
            Text(text = stringResource(id = R.string.bug_report_available))
        }

    /**
     * Composes nothing, so a slot given this lambda renders no visible content.
     */
    internal val lambda_3: @Composable () -> Unit =
        {
        }

    /**
     * With a null content description, accessibility services skip the icon. The tint is read from
     * the theme at composition, so it follows theme changes.
     */
    internal val lambda_4: @Composable () -> Unit =
        {
            Icon(imageVector = Icons.Rounded.Settings, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        }

    internal val lambda_5: @Composable () -> Unit =
        {
        }

    /**
     * The RowScope receiver lets this lambda fill slots that lay out their content in a row, such
     * as button content.
     */
    internal val lambda_6: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(id = R.string.ok))
        }

    internal val lambda_7: @Composable () -> Unit =
        {
            Text(text = stringResource(id = R.string.menu_not_available))
        }

    internal val lambda_8: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.menu_not_available_desc))
        }

    internal val lambda_9: @Composable () -> Unit =
        {
        }

    /**
     * fillMaxWidth together with Center alignment centers the text across the full available width
     * rather than only within its own wrapped bounds.
     */
    internal val lambda_10: @Composable () -> Unit =
        {
            Text(
                text = stringResource(id = R.string.connecting_to_this_phone),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }

    internal val lambda_11: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(id = R.string.take_over))
        }
}
