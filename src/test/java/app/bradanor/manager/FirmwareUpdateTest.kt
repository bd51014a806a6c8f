/*
 * Pushes a firmware image to the adapter through deviceManager.update and collects every progress
 * value it emits. The values must end at 100 and never go down. The adapter's next sync must
 * report version 3.4.0.
 */
package app.bradanor.manager

import app.bradanor.host.Screen
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Installs firmware on the adapter over its Wi-Fi. */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateTest : AdapterOverWifiTest() {
    /** Runs [block] off the main thread while the main looper keeps running, as on a phone. */
    private fun <T> onDevice(block: suspend () -> T): T {
        // Runs on IO while this thread keeps settling the main looper, so work the update posts to
        // the main thread can run.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        while (!result.isCompleted) Screen.settle(100)
        // By this point the result is complete, so runBlocking only hands it back or rethrows its
        // exception.
        return runBlocking { result.await() }
    }

    @Test
    fun updateInstallsTheFileAndTheAdapterRestartsWithIt() = runBlocking {
        val image = File(dir, "bn2-3.4.0.swu").apply { writeText("firmware image") }

        val progress = onDevice { deviceManager.update(adapter.address, image, onlyUseAANetwork = false).toList() }

        assertEquals(100, progress.last())
        // zipWithNext pairs neighbours: [10, 40, 100] gives (10, 40) and (40, 100), and each pair
        // must not decrease.
        assertTrue(progress.zipWithNext().all { (a, b) -> a <= b })
        assertEquals("3.4.0", deviceManager.sync().data.currentDeviceInfo.version)
    }
}
