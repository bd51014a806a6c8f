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
        navController.navigateUp()
    })
}
