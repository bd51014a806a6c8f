package app.bradanor.background

import app.bluetooth.SocketHolder
import bluetooth.BtDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import log.Logger
import util.toHex
import java.io.DataOutputStream
import java.net.InetAddress
import java.security.MessageDigest

/**
 * Builds the flow that brings a paired device onto the network and the writer
 * that sends queued packets over its socket.
 */
class MapAdapterProvider(
    private val owner: DeviceController,
    private val device: BtDevice,
) {
    /**
     * Either joins the device with its stored (or derived) password, or polls
     * the device state until it reports an IP address and then follows it.
     */
    fun provideDevice(deviceId: String): Flow<Any?> = flow {
        val existing = owner.deviceRepository.getDeviceInfo(deviceId)
        val autoStandby = existing?.deviceState?.config?.autoStandby ?: false
        if (!autoStandby) {
            var cfgId = existing?.deviceState?.wifiPassword
            if (cfgId.isNullOrBlank()) {
                // Without a stored value, derive one from the SHA-1 of the device address
                val bytes = device.address.toByteArray(Charsets.UTF_8)
                cfgId = toHex(MessageDigest.getInstance("SHA-1").digest(bytes), false)
            }
            emitAll(owner.networkAdapter.connectToDevice(device.address, device.name, cfgId))
            return@flow
        }

        while (currentCoroutineContext().isActive) {
            val state = owner.requestDeviceState(owner.getConnection(deviceId), deviceId)
            val wifiState = state.wifiState
            if (wifiState != null) {
                val ip = wifiState.ipAddr
                if (!ip.isNullOrBlank() && ip != "10.42.1.1") {
                    Logger.d("Device has ip address $ip")
                    val address = withContext(Dispatchers.IO) {
                        InetAddress.getByName(state.wifiState?.ipAddr)
                    }
                    emitAll(owner.networkAdapter.observeDevice(address))
                    return@flow
                }
            }
            delay(3000)
        }
    }

    /** Writes every packet queued on the holder's channel to its socket. */
    fun writePackets(holder: SocketHolder): suspend CoroutineScope.() -> Unit = {
        DataOutputStream(holder.socket.outputStream).use { os ->
            for (packet in holder.outgoing) {
                Logger.d("Writing $packet")
                os.write(packet.toBytes())
                os.flush()
            }
        }
    }
}
