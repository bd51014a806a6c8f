/*
 * Creates a bug report over the adapter's Wi-Fi and checks that its saved log holds a SYNC line
 * from the setup sync. It then sends the report with a description and waits for the backend to
 * hold exactly one report whose description and file match.
 */
package app.bradanor.manager

import app.bradanor.host.Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Bug reports: the adapter's log over its Wi-Fi, then to the backend by the upload worker. */
@RunWith(RobolectricTestRunner::class)
class BugReportTest : AdapterOverWifiTest() {
    @Test
    fun bugReportCarriesTheAdaptersLogToTheBackend() = runBlocking {
        val report = deviceManager.createBugReport(adapter.address, onlyUseAANetwork = true)
        // The report's file name is resolved against the app's files directory, where the log was
        // saved.
        val log = app.filesDir.resolve(report.fileName).readText()
        assertTrue(log.contains("SYNC"))

        deviceManager.sendBugReport(report.id, "It does not connect")
        // The upload worker runs later, so the test polls the backend up to 100 times at 200 ms.
        repeat(100) { if (backend.bugReports(adapter.address).isEmpty()) Screen.settle(200) }

        val sent = backend.bugReports(adapter.address).single()
        assertEquals("It does not connect", sent.report.description)
        // The file that arrives at the backend must match the locally saved log exactly.
        assertEquals(log, sent.file.readText())
    }
}
