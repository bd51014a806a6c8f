/*
 * Suspending callback that logs each network connection info at debug level.
 */
package app.bradanor.manager

import timber.log.Timber

val LogConnectedNetwork: suspend (AAWNetworkManager.NetworkConnectionInfo) -> Unit = {
    Timber.d("Current connected network $it")
}
