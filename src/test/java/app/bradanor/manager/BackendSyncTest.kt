package app.bradanor.manager

import android.app.Notification
import android.app.NotificationManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.bradanor.R
import app.bradanor.host.Screen
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The backend sync worker, which the adapter's first sync schedules, brings the backend's firmware and tells it the phone's push token. */
@RunWith(RobolectricTestRunner::class)
class BackendSyncTest : AdapterOverWifiTest() {
    /** At the backend before the first sync. */
    private val offered = File(dir, "firmware/bn2-4.1.0.swu").apply { writeText("newer firmware image") }

    @Test
    fun newerFirmwareAtTheBackendBecomesUpdateAvailable() {
        val workManager = WorkManager.getInstance(app)
        repeat(100) {
            if (workManager.getWorkInfosForUniqueWork(AAWDeviceManager.SYNC_WORK).get().none { it.state == WorkInfo.State.SUCCEEDED }) Screen.settle(200)
        }

        val device = runBlocking { deviceManager.sync() }.data
        assertEquals("4.1.0", device.backendInfo.latestFirmware.version)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(notifications.any { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == app.getString(R.string.ota_update_available) + " 4.1.0" })
        // The sync told the backend the phone's push token.
        assertFalse(backend.syncRequests(adapter.address).last().registrationToken.isNullOrEmpty())
    }
}
