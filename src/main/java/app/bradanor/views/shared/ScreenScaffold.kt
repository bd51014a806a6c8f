package app.bradanor.views.shared

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import app.bradanor.R
import app.bradanor.views.LocalTranslationManager
import kotlinx.coroutines.launch

/**
 * A compose composite that provides scaffolding for other screens. This is where the nav controller is created
 * (if one is not passed in) and the top app bar is created. Clicking the top app bar refreshes the translations
 * while a refresh is possible, and a loading indicator is shown while it runs.
 *
 * @param title The optional title text resource.
 * @param snackbarHostState The snack bar host state if there is already one, if not one is created.
 * @param navController The controller if there is already one, if not one is created.
 * @param navigationIcon The navigation icon, can be customized.
 * @param actions Composable defining the set of icons on the right side of the top app bar.
 * @param fab The floating action button.
 * @param content The content of the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenScaffold(
    @StringRes title: Int = 0,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    navController: NavController = rememberNavController(),
    navigationIcon: @Composable () -> Unit = {
        IconButton(
            onClick = {
                navController.navigateUp()
            }) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Go Back"
            )
        }
    },
    actions: @Composable () -> Unit = {},
    fab: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit = {}
) {

    // The top bar's click handler depends on canRefreshTranslations, which starts as false. The
    // bar stays unclickable until the first emission allows a refresh.
    Scaffold(
        topBar = {
            val translationManager = LocalTranslationManager.current
            val scope = rememberCoroutineScope()
            var showLoading by remember { mutableStateOf(false) }

            val errorMessage = stringResource(R.string.could_not_download_translations)
            val enabled by translationManager.canRefreshTranslations.collectAsStateWithLifecycle(initialValue = false)

            TopAppBar(
                title = {
                    if (showLoading) {
                        // While a refresh runs, the spinner replaces the title text.
                        CircularProgressIndicator()
                    } else if (title != 0) {
                        Text(text = stringResource(title))
                    }
                },
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.onPrimary)
                    .padding(5.dp)
                    .clickable(
                        enabled = enabled
                    ) {
                        // The coroutine belongs to this composition's scope, so leaving the screen
                        // cancels the refresh.
                        scope.launch {
                            // Set before the suspending call, so the spinner shows for the whole
                            // refresh.
                            showLoading = true
                            val refreshed = translationManager.refreshTranslations()
                            // Cleared before the snackbar, because showSnackbar suspends until the
                            // message is dismissed. Clearing it afterwards would keep the spinner
                            // on screen with the error.
                            showLoading = false
                            if (!refreshed) {
                                snackbarHostState.showSnackbar(errorMessage)
                            }
                        }
                    },
                navigationIcon = {
                    navigationIcon()
                },
                actions = {
                    actions()
                }
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        floatingActionButton = fab,
        content = content
    )
}
