// Stands in for the car adapter's Bluetooth RFCOMM link under Robolectric: each socket the app
// opens to a device address gets its own pipes, served by the AdapterDevice installed for that
// address. Use with @Config(shadows = [ShadowAdapterBluetoothDevice::class]).
package app.bradanor.host

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import java.util.UUID
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothSocket
import org.robolectric.util.ReflectionHelpers

/**
 * Robolectric's own shadow hands out one static socket for every call, which is useless once the
 * app closed it; this one makes a fresh socket per call. With no AdapterDevice installed for the
 * address the socket comes back closed, so connect() throws IOException like an unreachable
 * device.
 */
@Implements(BluetoothDevice::class)
class ShadowAdapterBluetoothDevice : ShadowBluetoothDevice() {
    @RealObject private var realDevice: BluetoothDevice? = null

    @Implementation
    override fun createRfcommSocketToServiceRecord(uuid: UUID): BluetoothSocket {
        val device = realDevice ?: ReflectionHelpers.getField<BluetoothDevice>(this, "realBluetoothDevice")
        val socket = Shadow.newInstanceOf(BluetoothSocket::class.java)
        // So socket.remoteDevice answers like a real socket; the field name is the SDK 35 one.
        runCatching { ReflectionHelpers.setField(socket, "mDevice", device) }
        val shadow = Shadow.extract<ShadowBluetoothSocket>(socket)
        val adapter = AdapterDevice.find(device.address)
        if (adapter == null) {
            socket.close()
        } else {
            adapter.serve(shadow.outputStreamSink, shadow.inputStreamFeeder, "rfcomm $uuid") {
                ReflectionHelpers.getField<Any>(shadow, "state").toString() != "CLOSED"
            }
        }
        return socket
    }

    /**
     * The phone forgets a stand-in adapter as Android would (Robolectric's own removeBond only
     * undoes a bond that createBond made): see AdapterAndroid.unpair.
     */
    @Implementation
    override fun removeBond(): Boolean {
        val device = realDevice ?: ReflectionHelpers.getField<BluetoothDevice>(this, "realBluetoothDevice")
        val adapter = AdapterDevice.find(device.address) ?: return super.removeBond()
        AdapterAndroid.unpair(RuntimeEnvironment.getApplication(), adapter)
        return true
    }
}
