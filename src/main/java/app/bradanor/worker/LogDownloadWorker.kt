/*
 * A Hilt-injected WorkManager job that downloads a device's log, identified by address, while
 * showing a foreground notification. createWorkRequest tags the request with the class name and
 * stores the address under the deviceId key. doWork reads the address back, looks up the paired
 * device, syncs with it through retry and then asks the device manager for a bug report. Progress
 * goes out both as a notification on the BugReport download id and as WorkProgress data. finish
 * posts the closing notice and builds a Result carrying the final status.
 */
package app.bradanor.worker

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.util.NotificationChannels
import app.bradanor.util.WorkProgress
import app.bradanor.util.createNotification
import app.bradanor.util.postNotification
import app.bradanor.util.retry
import app.bradanor.util.toData
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import timber.log.Timber

@HiltWorker
class LogDownloadWorker @AssistedInject constructor(
  @Assisted appContext: Context,
  @Assisted workerParams: WorkerParameters,
  private val deviceManager: AAWDeviceManager,
) : CoroutineWorker(appContext, workerParams)
{
  /**
   * DOWNLOADING comes first: WorkProgress.from reports queued work with the first status.
   */
  enum class Status
  {
    DOWNLOADING,
    SUCCEEDED,
    FAILED,
  }

  override suspend fun doWork(): Result
  {
    // If promotion throws, the exception is only logged, and the download goes ahead as ordinary
    // background work.
    try { setForeground(getForegroundInfo()) }
    catch (e: Exception) { Timber.w(e, "Could not set foreground, ignoring") }

    // Stays null if the device lookup fails, so the failure notification then falls back to the
    // app name.
    var targetName: String? = null
    // A missing address input throws here, outside the try, so no failure notification or output
    // data is produced.
    val address = inputData.getString(KEY_DEVICE_ID) !!
    try
    {
      val registeredDevice = deviceManager.getDevice(address)
      if (registeredDevice == null)
        // An unknown address becomes an exception, so it takes the same FAILED path as sync or
        // download errors.
        throw IllegalStateException("Device $address not paired")

      targetName = registeredDevice.name
      // This replaces the foreground notice, which has the same id and channel, with one titled by
      // the device name.
      postNotification(NotificationChannels.BugReport.DOWNLOAD_ID, NotificationChannels.BugReport.NAME,
        targetName, applicationContext.getString(R.string.log_download_progress, 0), true)
      // Observers see DOWNLOADING before the sync and download start.
      setProgress(WorkProgress(Status.DOWNLOADING).toData())

      retry(10, 2000L) { deviceManager.syncWithDevice(address) }

      // createBugReport downloads the syslog on the IO dispatcher.
      deviceManager.createBugReport(address, false)

      Timber.i("Log download complete")

      return finish(Status.SUCCEEDED, targetName, R.string.log_success)
    }
    catch (e: Exception)
    {
      // Any Exception thrown inside the try, including the not-paired case, ends with a failure
      // notice and FAILED output data.
      Timber.e(e, "Log download failed")
      return finish(Status.FAILED, targetName, R.string.log_failed)
    }
  }

  override suspend fun getForegroundInfo(): ForegroundInfo
  {
    val title = applicationContext.getString(R.string.app_name)
    val text = applicationContext.getString(R.string.log_download_progress, 0)
    val notification = createNotification(NotificationChannels.BugReport.NAME, title, text, true,
      0, true).build()
    // The connected-device service type exists only from API 30 (R) onward, so older releases pass
    // 0.
    return ForegroundInfo(NotificationChannels.BugReport.DOWNLOAD_ID, notification,
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE else 0)
  }

  /**
   * Posts the final notice and returns the result, with progress 100 on success and 0 on failure.
   */
  private fun finish(status: Status, targetName: String?, stringResId: Int): Result
  {
    val title = targetName ?: applicationContext.getString(R.string.app_name)
    postNotification(NotificationChannels.BugReport.DOWNLOAD_ID, NotificationChannels.BugReport.NAME,
      title, applicationContext.getString(stringResId), false)

    return if (status == Status.SUCCEEDED) Result.success(WorkProgress(status, 100).toData())
    else Result.failure(WorkProgress(status, 0).toData())
  }

  companion object
  {
    fun createWorkRequest(address: String): OneTimeWorkRequest =
      OneTimeWorkRequestBuilder<LogDownloadWorker>()
        .addTag(TAG)
        .setInputData(Data.Builder().putString(KEY_DEVICE_ID, address).build())
        .build()

    // The fully qualified class name serves as the tag, which lets all these requests be found or
    // cancelled by tag.
    private val TAG: String = LogDownloadWorker::class.java.name

    // createWorkRequest writes this key and doWork reads it, so both must use the same value.
    private const val KEY_DEVICE_ID = "deviceId"
  }
}
