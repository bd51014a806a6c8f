// Stands in for the Android launcher: starts the app the way Android would (its Application,
// then MainActivity) under Robolectric on a phone-sized display, with the adapter, backend,
// Crowdin and Google Play services stand-ins running, performs the steps given in the property
// "launcher.steps" (one a line) and prints the texts on the screen after each, with the activities and services that
// the app started (its own services run) and the notifications it posted. The options
// launcher.firmware, launcher.translations (folders), launcher.locale (a language tag),
// launcher.maker (the phone's manufacturer) and launcher.adapter-version (the stand-in adapters'
// firmware version) come from stubs/host/start.
package app.bradanor.host

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothManager
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.bradanor.MainActivity
import java.io.File
import java.nio.file.Files
import java.util.Locale
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAdapterBluetoothDevice::class, ShadowPhoneConnectivityManager::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val work = Files.createTempDirectory("bradanor-host").toFile()
        fun folder(option: String) = System.getProperty("launcher.$option")?.let(::File) ?: File(work, option).apply { mkdirs() }
        val backend = BackendServer(File(work, "backend"), folder("firmware"))
        val crowdin = CrowdinServer(folder("translations"))
        val adapters = listOf("02:42:AC:11:1A:2B", "02:42:AC:11:3C:4D", "02:42:AC:11:5E:6F")
            .map { address -> System.getProperty("launcher.adapter-version")?.let { AdapterDevice(address, version = it) } ?: AdapterDevice(address) }
        val adapter = adapters[0]
        val http = AdapterHttp(adapter)
        backend.start(18090)
        crowdin.start(18091)
        http.start()
        try {
            // A phone-sized display, in the phone's language and region where one is given.
            val locale = System.getProperty("launcher.locale")?.let(Locale::forLanguageTag)
            locale?.let(Locale::setDefault)
            val region = locale?.let { it.language + if (it.country.isEmpty()) "" else "-r" + it.country }
            RuntimeEnvironment.setQualifiers("+" + listOfNotNull(region, "w411dp-h891dp-xhdpi").joinToString("-"))
            // The app's own bound services run too (Firebase hands a new push token to its messaging service so).
            System.setProperty("robolectric.bindRealServices", "true")
            PlayServicesHost.start(app)
            AppHost.startProviders(app)
            AndroidAutoHost.start(app, adapters)
            // The user accepted the app's permissions; Bluetooth, Wi-Fi and mobile data are on.
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS)
            shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
            AdapterAndroid.connectWifi(app)
            AdapterAndroid.connectMobileData(app)
            System.getProperty("launcher.maker")?.let(ShadowBuild::setManufacturer)

            var controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            Screen.settle(2000)
            Screen.onSettle += {
                // The app started itself anew as its screen finished (navigating up from its only
                // screen): Android shows the new one.
                started(app, controller.get())?.let { controller.pause().stop().destroy(); controller = Robolectric.buildActivity(MainActivity::class.java, it).setup() }
            }
            Screen.onSettle += WebHost::browse
            show("start")
            printStarted()
            val steps = System.getProperty("launcher.steps").orEmpty().lines().map { it.trim() }.filter { it.isNotEmpty() }
            for (step in steps) {
                try { when {
                    step == "pair" -> pair(app, controller.get(), adapters.firstOrNull { AdapterDevice.find(it.address) == null } ?: adapters[0])
                    step == "vpn" -> AdapterAndroid.connectVpn(app)
                    step.startsWith("push:") -> SystemEvents.push(app, step.removePrefix("push:"))
                    step.startsWith("phone:") -> adapters.forEach { it.phoneConnects(step.removePrefix("phone:")) }
                    step == "back" -> PhoneUser.back(controller.get())
                    step == "aa:on" || step == "aa:off" -> AndroidAutoHost.allow(step == "aa:on")
                    step.startsWith("adapter:") -> PhoneUser.adapter(adapter, step.removePrefix("adapter:"))
                    step.startsWith("tap:") -> Screen.tap(step.removePrefix("tap:"))
                    step.startsWith("tapat:") -> step.removePrefix("tapat:").split(",").let { Screen.tapAt(it[0].trim().toFloat(), it[1].trim().toFloat()) }
                    step.startsWith("type:") -> step.removePrefix("type:").split("=", limit = 2).let { Screen.type(it[0], it.getOrElse(1) { "" }) }
                    step.startsWith("wait:") -> Screen.settle(step.removePrefix("wait:").toLong() * 1000)
                    step.startsWith("shot:") -> Unit
                    step.startsWith("widget:") -> step.removePrefix("widget:").split("=", limit = 2).let { HomeScreen.addWidget(app, controller.get(), it[0], it.getOrElse(1) { "" }) }
                    step.startsWith("widgettap:") -> HomeScreen.tapWidget(app, step.removePrefix("widgettap:"), adapter)
                    step.startsWith("shortcut:") -> HomeScreen.createShortcut(app, controller.get(), step.removePrefix("shortcut:"))
                    step.startsWith("shortcuttap:") -> HomeScreen.launchShortcut(app, controller.get(), step.removePrefix("shortcuttap:"), adapter)
                    step == "car" -> CarScreen.open(app)
                    step.startsWith("cartap:") -> CarScreen.pick(step.removePrefix("cartap:"), adapter)
                    step.startsWith("bt:") -> SystemEvents.bluetooth(app, adapter, step.removePrefix("bt:"))
                    else -> error("Unknown step \"$step\": use pair, vpn, phone:NAME, tap:TEXT, tapat:X,Y, type:FIELD=TEXT, back, wait:SECONDS, shot:NAME, " +
                        "widget:KIND=PICK, widgettap:KIND, shortcut:PICK, shortcuttap:NAME, car, cartap:TITLE, push:KEY=VALUE,..., bt:EVENT, aa:on, aa:off or adapter:FIELD=VALUE")
                } } catch (e: IllegalStateException) {
                    println("== $step: ${e.message}")
                    break
                }
                Screen.settle(1500)
                show(step)
                printStarted()
                if (step.startsWith("shot:")) screenshot(File("target/${step.removePrefix("shot:")}.png"))
            }
            screenshot(File(System.getProperty("launcher.screenshot") ?: "target/screen.png"))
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
        println("   paired ${adapter.name}")
        AndroidAutoHost.paired(adapter)
        val chooser = shadowOf(context.getSystemService(CompanionDeviceManager::class.java))
        val callback = chooser.lastAssociationCallback?.takeIf { it !== answeredChooser } ?: return
        answeredChooser = callback
        callback.onDeviceFound(PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender)
        Screen.settle(500)
        val request = shadowOf(activity).lastIntentSenderRequest ?: return
        activity.activityResultRegistry.dispatchResult(
            request.requestCode, Activity.RESULT_OK, Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE, device)
        )
    }

    private var answeredChooser: Any? = null

    private val started = mutableListOf<String>()

    /**
     * Takes what the app started for other apps and itself, as Android got it; Android Auto and the
     * system's settings answer their parts. Returns the intent of a MainActivity that [activity]
     * started as it finished.
     */
    private fun started(context: Context, activity: Activity): Intent? {
        val host = shadowOf(context as Application)
        var relaunch: Intent? = null
        fun describe(intent: Intent) = listOfNotNull(
            intent.action?.let { "action=$it" }, intent.dataString?.let { "data=$it" },
            intent.component?.let { "component=${it.className}" },
            intent.extras?.keySet()?.sorted()?.takeIf { it.isNotEmpty() }?.let { "extras=$it" },
        ).joinToString(", ").ifEmpty { "$intent" }
        generateSequence { host.nextStartedActivity }.forEach {
            started += "started activity: ${describe(it)}"
            AndroidAutoHost.activityStarted(it)
            SystemSettingsHost.activityStarted(activity, it)
            if (it.component?.className == MainActivity::class.java.name && activity.isFinishing) relaunch = it
        }
        generateSequence { host.nextStartedService }.forEach {
            started += "started service: ${describe(it)}"
            AppServices.started(context, it)
        }
        return relaunch
    }

    private fun printStarted() {
        started.forEach { println("   -> $it") }
        started.clear()
        val posted = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
            .map { n -> listOfNotNull(n.extras.getCharSequence(Notification.EXTRA_TITLE), n.extras.getCharSequence(Notification.EXTRA_TEXT)).joinToString(": ") }
        (posted - notified).forEach { println("   -> notification: $it") }
        notified = posted.toSet()
    }

    /** The notifications shown when the last step ended, as the user saw them. */
    private var notified = emptySet<String>()

    private fun show(step: String) {
        println("== $step")
        Screen.texts().forEach { println("   $it") }
    }

    /** A PNG of the screen, its windows drawn in order, where Robolectric's native graphics can draw them. */
    private fun screenshot(path: File) {
        val file = path.absoluteFile
        try {
            Screen.draw().let { bitmap -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
            println("== screenshot: $file")
        } catch (e: Throwable) {
            println("== no screenshot: Robolectric's graphics could not draw the screen here ($e)")
        }
    }
}
