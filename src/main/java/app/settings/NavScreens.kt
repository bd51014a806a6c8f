/*
 * Each screen here wraps its content in ScreenScaffold, giving it a string resource title and the
 * y_2 navController. Most screens create one remembered snackbarHostState and pass that same
 * instance to both the scaffold and the content. View models come from koinViewModel() by default,
 * and callers can supply their own. AboutScreen passes no host state, CarPlayScreen adds an
 * actions slot, and CarSettingsScreen also hands a coroutine scope to its content.
 */
package app.settings

import E3.y_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.permissions.PermissionsManager
import app.ui2.ScreenScaffold
import e0.J1_2
import org.koin.androidx.compose.koinViewModel

@Composable
fun SettingsViewModel3Screen(navController: y_2, viewModel: SettingsViewModel3 = koinViewModel()) {
    // remember keeps one J1_2 instance across recompositions, so the scaffold and BindingContent
    // keep sharing the same object.
    val snackbarHostState = remember { J1_2() }
    ScreenScaffold(R.string.binding, snackbarHostState, navController) {
        BindingContent(viewModel, navController, snackbarHostState)
    }
}

@Composable
fun AboutScreen(navController: y_2) {
    // No host state here: the scaffold keeps its default
    ScreenScaffold(R.string.about, navController = navController) {
        AboutContent()
    }
}

@Composable
fun VersionGatedScreen(navController: y_2, updater: VersionGatedUpdater = koinViewModel()) {
    val snackbarHostState = remember { J1_2() }
    ScreenScaffold(R.string.network_call_back_update_threshold, snackbarHostState, navController) {
        VersionGatedContent(updater, snackbarHostState)
    }
}

@Composable
fun CarInfoScreen(navController: y_2, carInfoController: CarInfoViewModel = koinViewModel()) {
    val snackbarHostState = remember { J1_2() }
    ScreenScaffold(R.string.car_info, snackbarHostState, navController) {
        CarInfoContent(carInfoController, snackbarHostState)
    }
}

@Composable
fun PermissionsScreen(
    navController: y_2, permissionsManager: PermissionsManager, viewModel: SettingsViewModel2 = koinViewModel()
) {
    val snackbarHostState = remember { J1_2() }
    ScreenScaffold(R.string.permissions, snackbarHostState, navController) {
        PermissionsContent(viewModel, navController, snackbarHostState)
    }
}

@Composable
fun CarSettingsScreen(navController: y_2, viewModel: CarSettingsViewModel = koinViewModel()) {
    val snackbarHostState = remember { J1_2() }
    // rememberCoroutineScope returns a scope tied to this composable's place in the composition,
    // and it is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    ScreenScaffold(R.string.car_settings, snackbarHostState, navController) {
        CarSettingsContent(viewModel, snackbarHostState, navController, coroutineScope)
    }
}

@Composable
fun CarPlayScreen(
    navController: y_2, permissionsManager: PermissionsManager, viewModel: CarPlaySettingViewModel = koinViewModel()
) {
    val snackbarHostState = remember { J1_2() }
    ScreenScaffold(
        R.string.wireless_carplay,
        snackbarHostState,
        navController,
        actions = { CarPlayActions(navController) },
    ) {
        CarPlayContent(viewModel, navController, permissionsManager, snackbarHostState)
    }
}

@Composable
fun SettingsScreen(navController: y_2, viewModel: SettingsViewModel = koinViewModel()) {
    val snackbarHostState = remember { J1_2() }
    ScreenScaffold(R.string.settings, snackbarHostState, navController) {
        SettingsContent(viewModel, navController, snackbarHostState)
    }
}
