/*
 * Starts MainActivity under Robolectric and checks which screen it settles on. With no adapter
 * known it reaches the first setup step. With a paired adapter and settings already on disk it
 * reaches home. Before each test the host providers start, the Bluetooth connect and notification
 * permissions are granted and Bluetooth is switched on. After each test every installed
 * AdapterDevice is removed, so each test starts with no adapter.
 */
package app.bradanor

import android.Manifest
import android.bluetooth.BluetoothManager
import androidx.datastore.dataStoreFile
import app.bradanor.host.AdapterAndroid
import app.bradanor.host.AdapterDevice
import app.bradanor.host.AppHost
import app.bradanor.host.Screen
import app.bradanor.host.ShadowAdapterBluetoothDevice
import app.bradanor.proto.settings
import org.junit.After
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
@Config(shadows = [ShadowAdapterBluetoothDevice::class])
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startLikeAndroid() {
        AppHost.startProviders(app)
        // The user accepted the app's permissions and Bluetooth is on.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
    }

    @After
    fun removeAdapter() = AdapterDevice.uninstallAll()

    @Test
    fun startsAtTheFirstSetupStep() {
        // setup() drives the activity through create, start and resume. The screen changes
        // afterwards, which is why the checks wait.
        Robolectric.buildActivity(MainActivity::class.java).setup()

        // No adapter is known yet: the splash leads to the first setup step.
        assertTrue(Screen.waitFor(app.getString(R.string.welcome)))
        // Both texts belong to the same first step, so the second check needs no extra wait.
        assertTrue(Screen.texts().contains(app.getString(R.string.already_a_device)))
    }

    @Test
    fun reachesHomeWithThePairedAdapter() {
        val adapter = AdapterDevice()
        // Pairing makes the adapter a bonded Bluetooth device that the app can find at start.
        AdapterAndroid.pair(app, adapter)
        // Set up before: this adapter selected and wireless Android Auto checked.
        app.dataStoreFile("settings.pb").apply { parentFile!!.mkdirs() }.writeBytes(
            settings { selectedDevice = adapter.address; wirelessAAChecked = true }.toByteArray()
        )

        Robolectric.buildActivity(MainActivity::class.java).setup()

        // Home names the adapter by what follows "BradaNor-".
        assertTrue(Screen.waitFor(adapter.name.substringAfter("-")))
        assertTrue(Screen.texts().contains(app.getString(R.string.paired_phones)))
    }
}
