package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.bradanor.views.setup.device.PairAAW

/**
 * PairAAW entered from elsewhere in the app. It leaves the second PairAAW argument at its default.
 */
@Composable
internal fun rePairAawScreen(navController: NavHostController) {
    PairAAW(navController, onFinished = {
        // The settings leave only this screen on the back stack; where up has nowhere to go (the
        // app was started by up's own relaunch), home takes its place.
        if (!navController.navigateUp()) navController.navigate(MainRoutes.HOME) {
            popUpTo(MainRoutes.RE_PAIR_AAW) { inclusive = true }
        }
    })
}
