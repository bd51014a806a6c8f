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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.toList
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

/** Installs firmware on the adapter over its Wi-Fi (each test class runs in its own JVM: WorkManager is process-wide). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAdapterBluetoothDevice::class])
class FirmwareUpdateTest {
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

    /** Runs [block] off the main thread while the main looper keeps running, as on a phone. */
    private fun <T> onDevice(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        while (!result.isCompleted) Screen.settle(100)
        return runBlocking { result.await() }
    }

    @Test
    fun updateInstallsTheFileAndTheAdapterRestartsWithIt() = runBlocking {
        val image = File(dir, "bn2-3.4.0.swu").apply { writeText("firmware image") }

        val progress = onDevice { deviceManager.update(adapter.address, image, onlyUseAANetwork = false).toList() }

        assertEquals(100, progress.last())
        assertTrue(progress.zipWithNext().all { (a, b) -> a <= b })
        assertEquals("3.4.0", deviceManager.sync().data.currentDeviceInfo.version)
    }
}
