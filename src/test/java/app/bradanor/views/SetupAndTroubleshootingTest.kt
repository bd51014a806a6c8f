/*
 * Runs two flows through MainActivity under Robolectric. One is the setup wizard in a Korean
 * locale, ending on the home screen. The other is the troubleshooting path, which turns on the
 * adapter's fix. @Before starts the app's providers and the Android Auto host with this adapter,
 * grants Bluetooth-connect and notification permissions, and enables Bluetooth. @After removes
 * every fake adapter. The tap helper waits for a string resource to show and then taps it.
 */
package app.bradanor.views

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.bluetooth.BluetoothManager
import android.companion.CompanionDeviceManager
import android.content.Intent
import androidx.datastore.dataStoreFile
import app.bradanor.MainActivity
import app.bradanor.R
import app.bradanor.host.AdapterAndroid
import app.bradanor.host.AdapterDevice
import app.bradanor.host.AndroidAutoHost
import app.bradanor.host.AppHost
import app.bradanor.host.Screen
import app.bradanor.host.ShadowAdapterBluetoothDevice
import app.bradanor.proto.settings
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
@Config(shadows = [ShadowAdapterBluetoothDevice::class])
class SetupAndTroubleshootingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = AdapterDevice()

    @Before
    fun startLikeAndroid() {
        AppHost.startProviders(app)
        AndroidAutoHost.start(app, listOf(adapter))
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
    }

    @After
    fun removeAdapter() = AdapterDevice.uninstallAll()

    private fun tap(text: Int) {
        // Fails the test if the text does not show within 30 s, instead of tapping something that
        // is not there.
        assertTrue(Screen.waitFor(app.getString(text), 30_000))
        Screen.tap(app.getString(text))
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    fun setsUpThroughTheCarMakeToHomeWithTheRegionsCountry() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(R.string.already_a_device)
        tap(R.string.next)
        // In Korea the setup asks for the car's make.
        tap(R.string.other_car)
        tap(R.string.next)
        tap(R.string.ok)

        // The user picks the adapter in the system's companion device chooser.
        assertTrue(Screen.waitFor(app.getString(R.string.searching)))
        // Gives the app time to register its association request before the chooser result is
        // faked.
        Screen.settle(1000)
        // The returned BluetoothDevice is what the chooser result hands back as EXTRA_DEVICE.
        val device = AdapterAndroid.pair(app, adapter)
        AndroidAutoHost.paired(adapter)
        // A dummy immutable PendingIntent supplies the IntentSender; the app launches it, and
        // Robolectric records the launch as lastIntentSenderRequest.
        shadowOf(app.getSystemService(CompanionDeviceManager::class.java)).lastAssociationCallback!!
            .onDeviceFound(PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender)
        Screen.settle(500)
        // Sending RESULT_OK with EXTRA_DEVICE under that request code stands in for the user
        // picking the adapter.
        activity.activityResultRegistry.dispatchResult(
            shadowOf(activity).lastIntentSenderRequest!!.requestCode, Activity.RESULT_OK,
            Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE, device)
        )

        assertTrue(Screen.waitFor(app.getString(R.string.aa_running), 30_000))
        tap(R.string.finish)
        assertTrue(Screen.waitFor(app.getString(R.string.country_setting_desc)))
        tap(R.string.finish)

        assertTrue(Screen.waitFor(app.getString(R.string.paired_phones)))
        // The country saved on the adapter must be taken from the KR region, not from the default
        // "US" config.
        assertEquals("KR", adapter.syncResponse.config.country)
    }

    @Test
    fun startFixTurnsOnTheAdaptersFix() {
        AdapterAndroid.pair(app, adapter)
        // The settings file is written before the activity starts, so the app opens on the home
        // screen with the adapter selected. mkdirs is needed because the DataStore directory may
        // not exist yet.
        app.dataStoreFile("settings.pb").apply { parentFile!!.mkdirs() }.writeBytes(
            settings { selectedDevice = adapter.address; wirelessAAChecked = true }.toByteArray()
        )
        Robolectric.buildActivity(MainActivity::class.java).setup()

        tap(R.string.troubleshooting)
        tap(R.string.open_troubleshooting)
        // Wired Android Auto works; the LED is solid blue; Android Auto often fails to start.
        tap(R.string.yes)
        tap(R.string.solid_blue)
        tap(R.string.yes)
        assertTrue(Screen.waitFor(app.getString(R.string.start_fix_desc)))
        tap(R.string.next)

        assertTrue(Screen.waitFor(app.getString(R.string.does_it_work_title), 30_000))
        // Reaching the "does it work" step is not enough; the fix flag must also have been saved
        // in the adapter's config.
        assertTrue(adapter.syncResponse.config.gmFix)
    }
}
