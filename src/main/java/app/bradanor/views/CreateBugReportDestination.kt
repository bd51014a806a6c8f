/*
 * Shows CreateBugreport for its destination, forwarding only the nav controller and keeping no
 * state.
 */
package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
internal fun createBugReportScreen(navController: NavHostController) =
    app.bradanor.views.main.CreateBugreport(navController)
