/*
 * Checks the view model's repository through xe.m_2.o. When that returns non-null, it publishes
 * the device title to statusState and then either navigates to successRoute or sets loadState from
 * a firmware check; when it returns null, it heads home.
 */
package app.troubleshooting

import app.background.AppSettings
import app.routes.RouteOptions

internal suspend fun loadSettings(
    viewModel: AppSettings,
    titleMapper: (Any?) -> Any?,
    statusMapper: (Any?) -> Any?,
    successRoute: String?,
    navigator: E3.y_2,
    fallbackId: Int,
    minVersion: String,
    repository: e0.J1_2,
    retryRoute: String,
    homeRoute: String,
    errorRoute: String,
    statusState: h0.W_2<Any?>,
    settingsTracker: h0.b0,
    loadState: h0.W_2<Any?>,
) {
    // Any exception other than cancellation, including the !! null checks, routes to errorRoute and sets LOAD_ERROR.
    try {
        if (xe.m_2.o(viewModel.repository) != null) {
            val device = AppSettings.observeDevices(viewModel).device!!
            statusState.value = titleMapper(device) as String
            // successRoute is used only when statusMapper returns a value equal to the device
            // configuration and a route is given.
            if (statusMapper(device.configuration!!) == device.configuration && successRoute != null) {
                E3.y_2.c(navigator, successRoute)
                return
            }
            settingsTracker.g(fallbackId)
            // Both version strings pass through the same conversion, so a firmware version equal
            // to minVersion counts as LOADED.
            if (io.channel.com.bumptech.glide.c_2.z(device.firmwareVersion!!)
                    .compareTo(io.channel.com.bumptech.glide.c_2.z(minVersion)) >= 0
            ) {
                loadState.value = LoadState.LOADED
            } else {
                repository.b(retryRoute)
                loadState.value = LoadState.NOT_AVAILABLE
            }
        } else {
            repository.b(homeRoute)
            navigator.b("home", RouteOptions(9))
        }
    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
        // Rethrown so that cancelling the coroutine is never reported as LOAD_ERROR.
        throw e
    } catch (e: Exception) {
        Ef.d_2.a.d(e, "Could not load settings")
        repository.b(errorRoute)
        loadState.value = LoadState.LOAD_ERROR
    }
}
