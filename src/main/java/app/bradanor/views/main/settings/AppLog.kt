package app.bradanor.views.main.settings

import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.bradanor.MainActivity
import app.bradanor.R
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.stringResource

/**
 * Shows the tail of the app log. The upload icon hands the log to the activity's view model, which
 * enqueues the upload. The cast throws ClassCastException unless the composition is hosted directly
 * by the activity.
 */
@Composable
fun AppLog(navController: NavController) {
    val mainViewModel: MainActivity.MainViewModel =
        hiltViewModel(LocalContext.current as ComponentActivity)
    ScreenScaffold(
        R.string.app_log,
        remember { SnackbarHostState() },
        navController,
        actions = {
            IconButton(onClick = { mainViewModel.uploadLogs() }) {
                Icon(Icons.Filled.Upload, stringResource(R.string.upload_log))
            }
        },
        content = ComposableSingletonsAppLogKt.`lambda-1`
    )
}
