/*
 * Builds navigation destinations that each wrap a content composable in ScreenScaffold, giving it
 * its own remembered SnackbarHostState and a scroll or lazy list state. Four of the screens take a
 * CarSettingsViewModel from Koin. Three of those collect its state with lifecycle awareness and
 * call refresh once when they enter composition. Most screens also pass their content a derived
 * flag that is true while the scroll state can still move forward, plus a coroutine scope and a
 * remembered holder for an optional action. Two screens show a MessageDialog while a boolean state
 * handed to the scaffold's message slot is true.
 */
package app.feature.main

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.dialog.MessageDialog
import app.settings.CarSettingsViewModel
import app.ui2.ScreenScaffold
import org.koin.androidx.compose.koinViewModel

@Composable
fun NavGraphHost(
    navController: NavHostController,
) {
    // Remembered per screen, so each destination has its own snackbar queue that survives
    // recomposition but is recreated when the screen leaves and re-enters composition.
    val console = remember { SnackbarHostState() }
    val context = rememberScrollState()
    val scope = rememberCoroutineScope()
    // derivedStateOf makes readers recompose only when canScrollForward changes between true and
    // false, not on every scroll offset change; remember keeps one derived object across
    // recompositions.
    val mediaInfo = remember { derivedStateOf { context.canScrollForward } }
    ScreenScaffold(
        keyID = 2131952195,
        console = console,
        navController = navController,
        content = {
            StartupScreenContent(context, scope, navController, mediaInfo)
        }
    )
}

/**
 * Unlike the other view-model screens, this one neither refreshes nor collects state, and passes
 * the view model and snackbar host straight to its content.
 */
@Composable
fun NavGraphPanel(
    navController: NavHostController,
    viewModel: CarSettingsViewModel = koinViewModel()
) {
    val console = remember { SnackbarHostState() }
    val context = rememberScrollState()
    ScreenScaffold(
        keyID = 2131952203,
        console = console,
        navController = navController,
        content = {
            SettingsScreenContent(viewModel, console, context, navController)
        }
    )
}

@Composable
fun ViewModelScreen(navController: NavHostController, viewModel: CarSettingsViewModel = koinViewModel()) {
    val console = remember { SnackbarHostState() }
    val photo = remember { mutableStateOf(false) }
    // Starts as null and holds an optional action that the content can set or clear.
    val dialog = remember { mutableStateOf<(() -> Unit)?>(null) }
    // The State object itself is passed down, so the content reads the current value at its own
    // read site; collection pauses while the lifecycle is below STARTED.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val context = rememberLazyListState()
    val mediaInfo = remember { derivedStateOf { context.canScrollForward } }

    // Keyed on Unit, so refresh runs once per entry into composition and is not repeated on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.refresh()
    }

    // Dismissing sets the flag back to false, which removes the dialog on the next recomposition.
    if (photo.value) {
        MessageDialog(2131952186, { SettingsDialogText() }, onDismiss = { photo.value = false })
    }

    ScreenScaffold(
        keyID = 2131952186,
        console = console,
        navController = navController,
        message = { ProfileSwitcher(photo) },
        content = {
            ButtonSettingsScreenContent(
                console,
                state,
                context,
                scope,
                viewModel,
                navController,
                dialog,
                mediaInfo
            )
        }
    )
}

@Composable
fun ViewModelSheet(navController: NavHostController, viewModel: CarSettingsViewModel = koinViewModel()) {
    val console = remember { SnackbarHostState() }
    val showDialog = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // A LazyListState here (and in ViewModelScreen), whereas ViewModelDialog uses a plain
    // ScrollState for the same derived flag.
    val context = rememberLazyListState()
    val mediaInfo = remember { derivedStateOf { context.canScrollForward } }
    val dialog = remember { mutableStateOf<(() -> Unit)?>(null) }
    val state = viewModel.state.collectAsStateWithLifecycle()

    LaunchedEffect(Unit) {
        viewModel.refresh()
    }

    if (showDialog.value) {
        MessageDialog(2131952517, { WifiSheetDialogText() }, onDismiss = { showDialog.value = false })
    }

    ScreenScaffold(
        keyID = 2131952517,
        console = console,
        navController = navController,
        message = { WifiSheetAction(showDialog) },
        content = {
            WifiSheetScreenContent(
                console,
                state,
                context,
                scope,
                viewModel,
                navController,
                dialog,
                mediaInfo
            )
        }
    )
}

/**
 * Same wiring as the sheet screen but without a message slot or dialog flag.
 */
@Composable
fun ViewModelDialog(navController: NavHostController, viewModel: CarSettingsViewModel = koinViewModel()) {
    val console = remember { SnackbarHostState() }
    val context = rememberScrollState()
    val scope = rememberCoroutineScope()
    val mediaInfo = remember { derivedStateOf { context.canScrollForward } }
    val dialog = remember { mutableStateOf<(() -> Unit)?>(null) }
    val state = viewModel.state.collectAsStateWithLifecycle()

    LaunchedEffect(Unit) {
        viewModel.refresh()
    }

    ScreenScaffold(
        keyID = 2131952520,
        console = console,
        navController = navController,
        content = {
            WifiSetupScreenContent(
                console,
                state,
                context,
                scope,
                viewModel,
                navController,
                dialog,
                mediaInfo
            )
        }
    )
}
