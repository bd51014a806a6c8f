package app.bradanor.views.troubleshooting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import app.bradanor.views.shared.ScreenScaffold

/**
 * The title is an Int handed straight to ScreenScaffold; callers pass R.string ids. With a null
 * navController, the close button still shows but does nothing, because the navigate call is
 * skipped.
 */
@Composable
fun TroubleshootingScaffold(
    title: Int,
    navController: NavController?,
    state: SnackbarHostState = remember {
        // Remembered, so the same snackbar state survives recompositions; a caller that wants to
        // show messages must pass its own instance.
        SnackbarHostState()
    },
    content: @Composable ColumnScope.() -> Unit,
) {
    ScreenScaffold(
        title,
        state,
        navigationIcon = {
            // Leaves troubleshooting and returns to a fresh home screen
            IconButton(onClick = {
                navController?.navigate("home") {
                    // Inclusive popUpTo removes the existing home entry and everything above it
                    // before navigating, so the back stack ends with a single home and no
                    // troubleshooting screens beneath it.
                    popUpTo("home") {
                        inclusive = true
                    }
                }
            }) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    ) { paddingValues ->
        Column(
            Modifier
                .padding(paddingValues)
                .padding(5.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        )
        {
            // Runs in ColumnScope, so caller content stacks vertically and scrolls as one, inset
            // first by the scaffold's padding and then by 5 dp.
            content()
        }
    }
}
