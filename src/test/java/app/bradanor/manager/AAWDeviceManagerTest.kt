/*
 * Exercises AAWDeviceManager against a simulated adapter that is paired and selected before each
 * test. Sync returns the adapter's config, phones and version. A config change and phone priority
 * moves show up in the next sync. An error ack becomes an IllegalStateException and leaves the
 * adapter unchanged. A backend sync against a local BackendServer stores the newest firmware found
 * in its firmware directory.
 */
package app.bradanor.manager

import app.bradanor.AAWApplication
import app.bradanor.host.AdapterAndroid
import app.bradanor.host.AdapterDevice
import app.bradanor.host.BackendServer
import app.bradanor.host.ShadowAdapterBluetoothDevice
import app.bradanor.proto.Database.ConfigCreator
import app.bradanor.proto.copy
import app.bradanor.views.main.decreasePhonePriority
import app.bradanor.views.main.increasePhonePriority
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAdapterBluetoothDevice::class])
class AAWDeviceManagerTest {
    private val app = RuntimeEnvironment.getApplication() as AAWApplication
    private val adapter = AdapterDevice()
    /**
     * A getter, so each use reads app.deviceManager again instead of keeping a value from
     * construction.
     */
    private val deviceManager get() = app.deviceManager

    @Before
    fun pairAdapter() = runBlocking {
        AdapterAndroid.pair(app, adapter)
        deviceManager.selectDevice(adapter.address)
        Unit
    }

    @After
    fun removeAdapter() = AdapterDevice.uninstallAll()

    @Test
    fun syncShowsTheAdaptersConfigAndPhones() = runBlocking {
        val info = deviceManager.sync().data.currentDeviceInfo

        assertEquals(adapter.syncResponse.config.country, info.config.country)
        assertEquals(adapter.syncResponse.config.wifiChannel, info.config.wifiChannel)
        assertEquals(adapter.syncResponse.phonesList.map { it.address }, info.phonesList.map { it.address })
        assertEquals("3.3.0", info.version)
    }

    @Test
    fun configUpdateShowsInTheNextSync() = runBlocking {
        // The transform gets the current config and returns a changed copy, here dpi 240 and
        // debugging on.
        deviceManager.updateConfigAndSync(ConfigCreator.SETTINGS) { it.copy { dpi = 240; debugging = true } }

        val config = deviceManager.sync().data.currentDeviceInfo.config
        assertEquals(240, config.dpi)
        assertEquals(true, config.debugging)
    }

    @Test
    fun phoneMovedDownThenUpShowsInTheNextSync() = runBlocking {
        // As the phones screen lists them: the first row has the highest priority.
        suspend fun rows() = deviceManager.sync().data.currentDeviceInfo.phonesList
        // Destructuring takes the first two rows; the adapter starts with two phones, as the phone
        // count check further down confirms.
        val (top, bottom) = rows()

        // Moving the top row down swaps it with the next one: [top, bottom] becomes [bottom, top].
        decreasePhonePriority(deviceManager, top)
        assertEquals(listOf(bottom.address, top.address), rows().map { it.address })

        // After the swap, rows().last() is top again, so raising it brings back the first order.
        increasePhonePriority(deviceManager, rows().last())
        assertEquals(listOf(top.address, bottom.address), rows().map { it.address })
    }

    @Test
    fun errorAckFromTheAdapterIsTheManagersError() {
        val error = assertThrows(IllegalStateException::class.java) {
            // The adapter answers this delete with an error ack, which the manager raises as
            // IllegalStateException.
            runBlocking { deviceManager.deletePhone("3C:00:00:00:00:99") }
        }
        // Only the prefix is fixed; the adapter's own error text follows it.
        assertEquals(true, error.message?.startsWith("Remote error - "))
        // The adapter kept its phones.
        assertEquals(2, adapter.syncResponse.phonesCount)
    }

    @Test
    fun backendSyncStoresTheLatestFirmware() = runBlocking {
        val dir = Files.createTempDirectory("backend").toFile()
        File(dir, "firmware").mkdirs()
        // The file is named as the hardware model, a dash, the version and .swu, which lets the
        // backend offer 3.4.0 for this adapter's model.
        File(dir, "firmware/${adapter.syncResponse.hardwareModel}-3.4.0.swu").writeText("image")
        val backend = BackendServer(File(dir, "data"), File(dir, "firmware"))
        // Port 18090 is the same one AdapterOverWifiTest uses. It is stopped in finally so a
        // failed assertion does not leave it bound.
        backend.start(18090)
        try {
            // Syncs first so that getDevice returns a stored device for this address.
            deviceManager.sync()
            val device = deviceManager.syncWithBackend(deviceManager.getDevice(adapter.address)!!)

            assertEquals("3.4.0", device.backendInfo.latestFirmware.version)
            // Exactly one sync request must be recorded under the adapter's address.
            assertEquals(1, backend.syncRequests(adapter.address).size)
        } finally {
            backend.stop()
        }
    }
}
