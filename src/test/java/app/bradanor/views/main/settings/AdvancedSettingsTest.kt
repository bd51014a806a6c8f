/*
 * Opens the device settings from the home screen and checks that changes made in advanced and
 * Wi-Fi settings reach the fake adapter's config. The qualifiers fix a phone-sized xhdpi display,
 * so the gear's pixel coordinates stay valid. @Before pairs the adapter, preselects it in
 * settings.pb, enables Bluetooth and starts the backend on port 18090; @After stops the backend
 * and uninstalls the adapters.
 */
package app.bradanor.views.main.settings

import android.Manifest
import android.bluetooth.BluetoothManager
import androidx.datastore.dataStoreFile
import app.bradanor.MainActivity
import app.bradanor.R
import app.bradanor.host.AdapterAndroid
import app.bradanor.host.AdapterDevice
import app.bradanor.host.AppHost
import app.bradanor.host.BackendServer
import app.bradanor.host.Screen
import app.bradanor.host.ShadowAdapterBluetoothDevice
import app.bradanor.proto.BradaNor.USBMode
import app.bradanor.proto.settings
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAdapterBluetoothDevice::class], qualifiers = "w411dp-h891dp-xhdpi")
class AdvancedSettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = AdapterDevice()
    // Saving a setting first asks the backend for the latest Android Auto certificate.
    private val backend = Files.createTempDirectory("backend").toFile().let { BackendServer(File(it, "data"), File(it, "firmware")) }

    @Before
    fun startAtHome() {
        AppHost.startProviders(app)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
        AdapterAndroid.pair(app, adapter)
        app.dataStoreFile("settings.pb").apply { parentFile!!.mkdirs() }.writeBytes(
            settings { selectedDevice = adapter.address; wirelessAAChecked = true }.toByteArray()
        )
        backend.start(18090)
    }

    @After
    fun stop() {
        backend.stop()
        AdapterDevice.uninstallAll()
    }

    private fun openDeviceSettings() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The home screen shows the adapter's name after the dash; waiting for it ensures the
        // screen has loaded before the tap by coordinates.
        assertTrue(Screen.waitFor(adapter.name.substringAfter("-")))
        // Home's settings gear, at the top right of this phone-sized display.
        Screen.tapAt(745f, 77f)
        // Loaded once the adapter's firmware version shows.
        assertTrue(Screen.waitFor(adapter.syncResponse.version))
    }

    @Test
    fun choiceInAListDialogIsSavedOnTheAdapter() {
        openDeviceSettings()
        Screen.tap(app.getString(R.string.advanced_settings))
        assertTrue(Screen.waitFor(app.getString(R.string.usb_mode)))
        // Lets the advanced screen finish loading before the list dialog opens.
        Screen.settle(2000)

        Screen.tap(app.getString(R.string.usb_mode))
        // The dialog lists USB modes by enum name, so the name serves as the tap target.
        assertTrue(Screen.waitFor(USBMode.MTP_TO_ACCESSORY_RETRY.name))
        Screen.tap(USBMode.MTP_TO_ACCESSORY_RETRY.name)
        // Three seconds cover the save round trip, which first asks the backend for a certificate
        // and then sends the config to the adapter.
        Screen.settle(3000)

        assertEquals(USBMode.MTP_TO_ACCESSORY_RETRY, adapter.syncResponse.config.usbMode)
    }

    @Test
    fun retryLoadsTheWifiSettingsOnceTheAdapterAnswersAgain() {
        openDeviceSettings()

        // Out of reach once the app has closed its idle link, after 10 s.
        AdapterDevice.uninstall(adapter.address)
        Screen.settle(11_000)
        Screen.tap(app.getString(R.string.wifi_settings))
        assertTrue(Screen.waitFor(app.getString(R.string.retry)))
        // Reinstalling before Retry lets the second attempt connect.
        AdapterDevice.install(adapter)
        Screen.tap(app.getString(R.string.retry))

        // The row shows the adapter's current channel, which is 40 by default unless the config
        // was changed.
        assertTrue(Screen.waitFor("${app.getString(R.string.wifi_channel)} ${adapter.syncResponse.config.wifiChannel}"))
    }

    @Test
    fun switchingTheBandSavesAutoInsteadOfAChannelOfTheOtherBand() {
        openDeviceSettings()
        Screen.tap(app.getString(R.string.wifi_settings))
        assertTrue(Screen.waitFor("${app.getString(R.string.wifi_channel)} ${adapter.syncResponse.config.wifiChannel}"))

        Screen.tap(app.getString(R.string.wifi_band))
        assertTrue(Screen.waitFor(app.getString(R.string.wifi_24ghz)))
        Screen.tap(app.getString(R.string.wifi_24ghz))
        Screen.tap(app.getString(R.string.save))
        Screen.settle(3000)

        assertTrue(adapter.syncResponse.config.force24)
        // Channel 40 (the default) is a 5 GHz channel; switching to 2.4 GHz must save 0, meaning
        // auto, together with force24.
        assertEquals(0, adapter.syncResponse.config.wifiChannel)
    }
}
