/*
 * Wraps ScreenScaffold for setup screens. It adds a back arrow that goes to the home route, and
 * passes the snackbar state and content through unchanged.
 */
package app.bradanor.views.shared

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.bradanor.R

/**
 * The back icon does nothing when navController is null. The remembered default snackbar state
 * survives recomposition.
 */
@Composable
internal fun SetupScaffold(
    navController: NavController? = null,
    state: SnackbarHostState = remember { SnackbarHostState() },
    content: @Composable (PaddingValues) -> Unit = { }
) {
    ScreenScaffold(
        snackbarHostState = state,
        navigationIcon = {
            IconButton(
                onClick = { navController?.navigate("home") {
                    // This pops the back stack down to and including the setup entry, if it is
                    // present, before home is pushed. Pressing system back on home then leaves the
                    // app instead of reopening setup.
                    popUpTo("setup") { inclusive = true }
                }}
            ) {
                // The content description comes from a string resource so screen readers can
                // announce the button.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.icon_back))
            }
        },
        content = content,
    )
}
