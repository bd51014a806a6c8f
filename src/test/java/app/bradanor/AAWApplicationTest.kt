/*
 * Checks what the application sets up when Robolectric starts it. The notification channel ids
 * must match the expected set exactly, so a channel added or missing fails the test. WorkManager
 * must also be configured with the application's own workerFactory instance.
 */
package app.bradanor

import android.app.NotificationManager
import android.content.Context
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AAWApplicationTest {
    @Test
    fun startsWithItsChannelsAndWorkerFactory() {
        val app = RuntimeEnvironment.getApplication() as AAWApplication
        // Comparing the ids as sets ignores the order in which channels were created.
        val channels = app.getSystemService(NotificationManager::class.java)!!.notificationChannels
        assertEquals(
            setOf("ota", "logs", "start_stop", "setup", "sync", "auto-standby"),
            channels.map { it.id }.toSet())

        val workManager = WorkManager.getInstance(app) as WorkManagerImpl
        // assertSame demands the very same factory object, not just an equal one.
        assertSame(app.workerFactory, workManager.configuration.workerFactory)
    }
}
