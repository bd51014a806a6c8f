/*
 * Reads the bug report id from the back stack entry's arguments and shows SendBugreport with it.
 */
package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.bradanor.manager.AAWDeviceManager

@Composable
internal fun sendBugReportScreen(
    navController: NavHostController,
    deviceManager: AAWDeviceManager,
    entry: NavBackStackEntry,
) {
    // Both !! operators throw if the entry has no arguments or no bugReportId string, so the route
    // must supply it.
    val bugReportId = entry.arguments!!.getString("bugReportId")!!
    app.bradanor.views.main.SendBugreport(
        navController,
        deviceManager,
        bugReportId
    )
}
