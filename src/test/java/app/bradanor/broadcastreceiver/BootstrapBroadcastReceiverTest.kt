/*
 * Drives the hands-free start path end to end. A paired adapter is set up with auto connect off
 * and its own address as the bootstrap address, then selected and synced. A headset CONNECTED
 * broadcast for that device follows. The test then polls the started services and expects
 * AAService with action START and the adapter's address as deviceId.
 */
package app.bradanor.broadcastreceiver

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Intent
import app.bradanor.AAWApplication
import app.bradanor.host.AdapterAndroid
import app.bradanor.host.AdapterDevice
import app.bradanor.host.Screen
import app.bradanor.host.ShadowAdapterBluetoothDevice
import app.bradanor.services.AAService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** In start / stop mode, the hands-free connection of the adapter's bootstrap device starts its connection. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAdapterBluetoothDevice::class])
class BootstrapBroadcastReceiverTest {
    private val app = RuntimeEnvironment.getApplication() as AAWApplication

    @After
    fun removeAdapter() = AdapterDevice.uninstallAll()

    @Test
    fun handsFreeConnectionStartsTheConnectionService() {
        val adapter = AdapterDevice()
        val device = AdapterAndroid.pair(app, adapter)
        // Auto connect off, with the adapter as its own bootstrap device, is the start/stop mode
        // the receiver acts on.
        adapter.update { it.config = it.config.toBuilder().setDisableAutoConnect(true).setBootstrapAddress(adapter.address).build() }
        runBlocking {
            app.deviceManager.selectDevice(adapter.address)
            // The sync brings the changed config into the app before the broadcast, so the
            // receiver sees it.
            app.deviceManager.sync()
        }

        // The device extra must be the paired BluetoothDevice, and STATE_CONNECTED is the state
        // that triggers the start.
        app.sendBroadcast(
            Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED)
        )
        var start: Intent? = null
        // Up to 50 rounds of 100 ms, about 5 seconds. The first started service found is kept,
        // because nextStartedService takes it off the queue.
        repeat(50) { if (start == null) Screen.settle(100).also { start = shadowOf(app).nextStartedService } }

        assertEquals(AAService::class.java.name, start?.component?.className)
        assertEquals("START", start?.action)
        assertEquals(adapter.address, start?.getStringExtra("deviceId"))
    }
}
