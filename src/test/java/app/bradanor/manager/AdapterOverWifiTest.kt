package app.bradanor.manager

import app.bradanor.AAWApplication
import app.bradanor.host.AdapterAndroid
import app.bradanor.host.AdapterDevice
import app.bradanor.host.AdapterHttp
import app.bradanor.host.AppHost
import app.bradanor.host.BackendServer
import app.bradanor.host.PlayServicesHost
import app.bradanor.host.ShadowAdapterBluetoothDevice
import app.bradanor.host.ShadowPhoneConnectivityManager
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The adapter paired, selected and synced, with its Wi-Fi and HTTP, the phone's mobile data and
 * the backend running. Each test class runs in its own JVM: WorkManager is process-wide.
 */
@Config(shadows = [ShadowAdapterBluetoothDevice::class, ShadowPhoneConnectivityManager::class])
abstract class AdapterOverWifiTest {
    protected val app = RuntimeEnvironment.getApplication() as AAWApplication
    protected val deviceManager get() = app.deviceManager
    protected val adapter = AdapterDevice()
    protected val http = AdapterHttp(adapter)
    protected val dir = Files.createTempDirectory("backend").toFile()
    /**
     * The firmware directory is created at construction, so subclass field initializers can put
     * files in it before the setup sync runs.
     */
    protected val backend = BackendServer(File(dir, "data"), File(dir, "firmware").apply { mkdirs() })

    @Before
    fun startStandIns() = runBlocking {
        PlayServicesHost.start(app)
        AppHost.startProviders(app)
        http.start()
        backend.start(18090)
        AdapterAndroid.pair(app, adapter)
        AdapterAndroid.connectWifi(app)
        AdapterAndroid.connectMobileData(app)
        deviceManager.selectDevice(adapter.address)
        // This first sync is what schedules the backend sync work that subclasses wait on.
        deviceManager.sync()
        Unit
    }

    @After
    fun stopStandIns() {
        backend.stop()
        http.close()
        AdapterDevice.uninstallAll()
    }
}
