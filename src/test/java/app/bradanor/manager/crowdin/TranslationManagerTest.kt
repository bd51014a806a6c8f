package app.bradanor.manager.crowdin

import app.bradanor.AAWApplication
import app.bradanor.host.CrowdinServer
import java.io.File
import java.nio.file.Files
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TranslationManagerTest {
    private val app = RuntimeEnvironment.getApplication() as AAWApplication

    @Test
    fun refreshShowsTheDownloadedTranslations() = runBlocking {
        val dir = Files.createTempDirectory("translations").toFile()
        File(dir, "de").mkdirs()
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
            assertEquals("Willkommen", translations.getString("welcome"))
            assertEquals("2 Telefone", translations.getQuantityString("phones", 2, 2))
        } finally {
            server.stop()
        }
    }
}
