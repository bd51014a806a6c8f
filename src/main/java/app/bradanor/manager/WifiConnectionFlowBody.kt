/*
 * Supplies the network to use for a device as a flow body. When the stored config is not
 * wifiClient, it joins the device's own access point, using the stored password or the SHA-1 of
 * the Bluetooth name. Otherwise it polls the device every three seconds until the device reports a
 * client IP, then emits the network that matches that address.
 */
package app.bradanor.manager

import app.bradanor.model.BTDevice
import app.bradanor.util.sha1
import java.net.Inet4Address
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import timber.log.Timber

class WifiConnectionFlowBody(
    private val manager: AAWDeviceManager,
    private val address: String,
    private val btDevice: BTDevice,
) : suspend (FlowCollector<AAWNetworkManager.NetworkConnectionInfo>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<AAWNetworkManager.NetworkConnectionInfo>) {
        val device = manager.deviceRepository.getByAddress(address)
        // A missing device, device info or config counts as not wifiClient.
        val wifiClient = device?.currentDeviceInfo?.config?.wifiClient ?: false

        if (!wifiClient) {
            val wifiPassword = device?.currentDeviceInfo?.wifiPassword
            collector.emitAll(
                manager.networkManager.getOrRequestNetwork(
                    btDevice.name,
                    btDevice.address,
                    if (wifiPassword.isNullOrBlank()) btDevice.name.sha1() else wifiPassword,
                    "10.42.1.1"
                )
            )
            // emitAll suspends until the network flow completes; only then does this return.
            return
        }

        // Poll the device until it reports an address other than its own access point one
        while (coroutineContext.isActive) {
            val sync = manager.syncWithDevice(address)
            if (!sync.wifiState.ipAddr.isNullOrBlank() && sync.wifiState.ipAddr != "10.42.1.1") {
                Timber.d("Device has ip address ${sync.wifiState.ipAddr}")
                // Resolution runs on the IO dispatcher, since getByName may block.
                val inetAddress = withContext(Dispatchers.IO) {
                    Inet4Address.getByName(sync.wifiState.ipAddr)
                }
                collector.emitAll(manager.networkManager.findNetworkWithIpAddressPrefix(inetAddress!!))
                return
            }
            delay(3000)
        }
    }
}
