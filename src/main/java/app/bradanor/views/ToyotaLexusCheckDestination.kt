package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * setHasToyota writes into the caller-owned hasToyota state, so the answer outlives this screen.
 */
@Composable
internal fun toyotaLexusCheckScreen(
    navController: NavHostController,
    setHasToyota: (Boolean) -> Unit,
) = app.bradanor.views.setup.device.ToyotaLexusCheck(
    navController,
    setHasToyota
)
