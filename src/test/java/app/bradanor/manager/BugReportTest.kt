package app.bradanor.manager

import app.bradanor.AAWApplication
import app.bradanor.host.AdapterAndroid
import app.bradanor.host.AdapterDevice
import app.bradanor.host.AdapterHttp
import app.bradanor.host.AppHost
import app.bradanor.host.BackendServer
import app.bradanor.host.Screen
import app.bradanor.host.ShadowAdapterBluetoothDevice
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Bug reports: the adapter's log over its Wi-Fi, then to the backend by the upload worker. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAdapterBluetoothDevice::class])
class BugReportTest {
    private val app = RuntimeEnvironment.getApplication() as AAWApplication
    private val deviceManager get() = app.deviceManager
    private val adapter = AdapterDevice()
    private val http = AdapterHttp(adapter)
    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendServer(File(dir, "data"), File(dir, "firmware").apply { mkdirs() })

    @Before
    fun startStandIns() = runBlocking {
        AppHost.startProviders(app)
        http.start()
        backend.start(18090)
        AdapterAndroid.pair(app, adapter)
        AdapterAndroid.connectWifi(app)
        deviceManager.selectDevice(adapter.address)
        deviceManager.sync()
        Unit
    }

    @After
    fun stopStandIns() {
        backend.stop()
        http.close()
        AdapterDevice.uninstallAll()
    }

    @Test
    fun bugReportCarriesTheAdaptersLogToTheBackend() = runBlocking {
        val report = deviceManager.createBugReport(adapter.address, onlyUseAANetwork = true)
        val log = app.filesDir.resolve(report.fileName).readText()
        assertTrue(log.contains("SYNC"))

        deviceManager.sendBugReport(report.id, "It does not connect")
        repeat(100) { if (backend.bugReports(adapter.address).isEmpty()) Screen.settle(200) }

        val sent = backend.bugReports(adapter.address).single()
        assertEquals("It does not connect", sent.report.description)
        assertEquals(log, sent.file.readText())
    }
}
