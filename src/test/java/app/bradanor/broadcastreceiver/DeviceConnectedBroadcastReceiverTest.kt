/*
 * Sends the same ACL_CONNECTED broadcast twice for a paired adapter. It checks that only one work
 * entry exists under DEVICE_SYNC_WORK and that the adapter then received a SYNC request.
 */
package app.bradanor.broadcastreceiver

import android.bluetooth.BluetoothDevice
import android.content.Intent
import androidx.work.WorkManager
import app.bradanor.AAWApplication
import app.bradanor.host.AdapterAndroid
import app.bradanor.host.AdapterDevice
import app.bradanor.host.AppHost
import app.bradanor.host.Screen
import app.bradanor.host.ShadowAdapterBluetoothDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The adapter's Bluetooth connection starts the device sync, once per burst of events. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAdapterBluetoothDevice::class])
class DeviceConnectedBroadcastReceiverTest {
    private val app = RuntimeEnvironment.getApplication() as AAWApplication

    @After
    fun removeAdapter() = AdapterDevice.uninstallAll()

    @Test
    fun connectionSyncsThePairedAdapterOnce() {
        AppHost.startProviders(app)
        val adapter = AdapterDevice()
        val device = AdapterAndroid.pair(app, adapter)
        val connected = Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device)

        app.sendBroadcast(connected)
        // The repeat is the burst: unique work should keep it from adding a second entry.
        app.sendBroadcast(connected)
        // Waits up to 100 rounds of 200 ms, about 20 seconds, and stops early once the adapter's
        // log has a SYNC line.
        repeat(100) { if (adapter.log.none { "SYNC" in it }) Screen.settle(200) }

        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(DeviceConnectedBroadcastReceiver.DEVICE_SYNC_WORK).get()
        // getWorkInfosForUniqueWork lists every work item under that name, so a second enqueued
        // sync would make this 2.
        assertEquals(1, work.size)
        assertTrue(adapter.log.any { "SYNC" in it })
    }
}
