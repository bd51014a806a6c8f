/*
 * Runs device work as a foreground job. The base class gets the "ota" channel, notification id 10,
 * a title resource and, on API 30 and up, the data-sync service type (0 below that).
 */
package app.bradanor.worker

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.WorkerParameters
import app.bradanor.R
import app.bradanor.background.BackgroundTask
import app.bradanor.background.DeviceController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ObdUpdateWorker(
    val context: Context,
    workerParams: WorkerParameters,
    val deviceManager: DeviceController
) : ForegroundCoroutineWorker(
    context = context,
    workerParams = workerParams,
    notificationChannelId = "ota",
    notificationId = 10,
    notificationTitle = R.string.notification_awui_download_title,
    foregroundServiceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
) {
    /**
     * Runs on Dispatchers.Default, so the work stays off the main thread; the worker's result is
     * the value of the BackgroundTask call.
     */
    override suspend fun doBackgroundWork(): Result = withContext(Dispatchers.Default) {
        BackgroundTask(context, deviceManager)
    }
}
