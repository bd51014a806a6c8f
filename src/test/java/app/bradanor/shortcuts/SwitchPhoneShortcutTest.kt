/*
 * Drives a switch-phone shortcut from start to finish. The config activity, launched with
 * ACTION_CREATE_SHORTCUT, lists the adapter's paired phones, and tapping one returns a shortcut
 * intent. Launching the startup activity with that intent must make that phone the adapter's
 * current Android Auto phone. Each test installs its own fake adapter, and @After clears the
 * registry, so no adapter leaks into the next test.
 */
package app.bradanor.shortcuts

import android.app.Activity
import android.content.Intent
import app.bradanor.AAWApplication
import app.bradanor.host.AdapterAndroid
import app.bradanor.host.AdapterDevice
import app.bradanor.host.Screen
import app.bradanor.host.ShadowAdapterBluetoothDevice
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A switch-phone shortcut made for a phone switches the adapter to that phone when launched. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAdapterBluetoothDevice::class])
class SwitchPhoneShortcutTest {
    private val app = RuntimeEnvironment.getApplication() as AAWApplication

    @After
    fun removeAdapter() = AdapterDevice.uninstallAll()

    @Test
    fun shortcutSelectsItsPhoneAtTheAdapter() {
        // AdapterDevice's defaults pair Phone 1 (the current Android Auto phone) and Phone 2, so
        // choosing Phone 2 shows an actual switch.
        val adapter = AdapterDevice()
        AdapterAndroid.pair(app, adapter)
        // The adapter becomes the app's selected device before the shortcut flow starts.
        runBlocking { app.deviceManager.selectDevice(adapter.address) }
        val config = Robolectric.buildActivity(SwitchPhoneConfigActivity::class.java, Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get()

        Screen.waitFor("Phone 2")
        Screen.tap("Phone 2")
        Screen.settle(200)

        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)
        @Suppress("DEPRECATION")
        val shortcut = shadowOf(config).resultIntent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT, Intent::class.java)!!
        val startup = Robolectric.buildActivity(SwitchPhoneStartupActivity::class.java, shortcut).setup().get()
        // Settles in 200 ms steps, 50 times at most (10 s), and stops settling once the startup
        // activity is finishing.
        repeat(50) { if (!startup.isFinishing) Screen.settle(200) }
        // This is the address that AdapterDevice's defaults give Phone 2.
        assertEquals("3C:00:00:00:00:02", adapter.syncResponse.currentAaPhone)
    }
}
