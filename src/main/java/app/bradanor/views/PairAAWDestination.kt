package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * onFinished pushes "wait_for_wireless" and leaves pairing on the back stack; that route must be
 * registered or navigate throws.
 */
@Composable
internal fun repairAawScreen(navController: NavHostController) =
    app.bradanor.views.setup.device.PairAAW(navController, onFinished = {
        navController.navigate("wait_for_wireless")
    })
