// Stands in for the Android launcher: starts the app the way Android would (its Application,
// then MainActivity) under Robolectric, with the adapter, backend and Crowdin stand-ins running,
// performs the steps given in the property "launcher.steps" (one a line) and prints the texts
// on the screen after each. Run by stubs/host/start.
package app.bradanor.host

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.bluetooth.BluetoothManager
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import app.bradanor.MainActivity
import java.io.File
import java.nio.file.Files
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAdapterBluetoothDevice::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val work = Files.createTempDirectory("bradanor-host").toFile()
        val backend = BackendServer(File(work, "backend"), File(work, "firmware").apply { mkdirs() })
        val crowdin = CrowdinServer(File(work, "translations").apply { mkdirs() })
        val adapter = AdapterDevice()
        val http = AdapterHttp(adapter)
        backend.start(18090)
        crowdin.start(18091)
        http.start()
        try {
            AppHost.startProviders(app)
            // The user accepted the app's permissions; Bluetooth and Wi-Fi are on.
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS)
            shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
            AdapterAndroid.connectWifi(app)

            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            Screen.settle(2000)
            show("start")
            val steps = System.getProperty("launcher.steps").orEmpty().lines().map { it.trim() }.filter { it.isNotEmpty() }
            for (step in steps) {
                when {
                    step == "pair" -> pair(app, activity, adapter)
                    step == "back" -> activity.onBackPressedDispatcher.onBackPressed()
                    step.startsWith("tap:") -> Screen.tap(step.removePrefix("tap:"))
                    step.startsWith("type:") -> step.removePrefix("type:").split("=", limit = 2).let { Screen.type(it[0], it.getOrElse(1) { "" }) }
                    step.startsWith("wait:") -> Screen.settle(step.removePrefix("wait:").toLong() * 1000)
                    else -> error("Unknown step \"$step\": use pair, tap:TEXT, type:FIELD=TEXT, back or wait:SECONDS")
                }
                Screen.settle(1500)
                show(step)
            }
            screenshot(activity)
        } finally {
            http.close()
            crowdin.stop()
            backend.stop()
            AdapterDevice.uninstallAll()
        }
    }

    /**
     * The phone pairs with the stand-in adapter; when the app asked the system's companion
     * device chooser for one, the user picks it there.
     */
    private fun pair(context: Context, activity: MainActivity, adapter: AdapterDevice) {
        val device = AdapterAndroid.pair(context, adapter)
        val chooser = shadowOf(context.getSystemService(CompanionDeviceManager::class.java))
        val callback = chooser.lastAssociationCallback ?: return
        callback.onDeviceFound(PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender)
        Screen.settle(500)
        val request = shadowOf(activity).lastIntentSenderRequest ?: return
        activity.activityResultRegistry.dispatchResult(
            request.requestCode, Activity.RESULT_OK, Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE, device)
        )
    }

    private fun show(step: String) {
        println("== $step")
        Screen.texts().forEach { println("   $it") }
    }

    /** A PNG of the last screen, where Robolectric's native graphics can draw it. */
    private fun screenshot(activity: MainActivity) {
        val file = File(System.getProperty("launcher.screenshot") ?: "target/screen.png").absoluteFile
        try {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot: $file")
        } catch (e: Throwable) {
            println("== no screenshot: Robolectric's graphics could not draw the screen here ($e)")
        }
    }
}
