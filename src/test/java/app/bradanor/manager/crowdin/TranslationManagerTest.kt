/*
 * Serves a German strings.xml from a local CrowdinServer on port 18091 while the app runs in a
 * de-DE configuration. The translation manager downloads the file, and a plural lookup is checked.
 * Then MainActivity starts as in MainActivityTest. Its screen must show the downloaded welcome
 * text, while a string the file lacks keeps the app's own value.
 */
package app.bradanor.manager.crowdin

import android.Manifest
import android.bluetooth.BluetoothManager
import app.bradanor.AAWApplication
import app.bradanor.MainActivity
import app.bradanor.R
import app.bradanor.host.AppHost
import app.bradanor.host.CrowdinServer
import app.bradanor.host.Screen
import java.io.File
import java.nio.file.Files
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "de-rDE")
class TranslationManagerTest {
    private val app = RuntimeEnvironment.getApplication() as AAWApplication

    @Test
    fun downloadedTranslationsReplaceTheAppsTexts() = runBlocking {
        val dir = Files.createTempDirectory("translations").toFile()
        File(dir, "de").mkdirs()
        // The file holds only welcome and the phones plural; already_a_device is absent, which the
        // last assertion relies on.
        File(dir, "de/strings.xml").writeText(
            """<resources><string name="welcome">Willkommen</string>""" +
                """<plurals name="phones"><item quantity="one">%d Telefon</item><item quantity="other">%d Telefone</item></plurals></resources>"""
        )
        val server = CrowdinServer(dir)
        server.start(18091)
        try {
            val translations = app.translationManager
            translations.setLanguage(Locale.GERMANY)

            assertTrue(translations.refreshTranslations())
            // Quantity 2 picks the "other" form and fills %d with 2, giving "2 Telefone".
            assertEquals("2 Telefone", translations.getQuantityString("phones", 2, 2))

            // The screens show the downloaded text for its name; a name it lacks keeps the app's own.
            AppHost.startProviders(app)
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS)
            shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
            Robolectric.buildActivity(MainActivity::class.java).setup()
            // The screen texts serve as the failure message, showing what appeared instead.
            assertTrue(Screen.texts().toString(), Screen.waitFor("Willkommen"))
            assertTrue(Screen.texts().contains(app.getString(R.string.already_a_device)))
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop()
        }
    }
}
