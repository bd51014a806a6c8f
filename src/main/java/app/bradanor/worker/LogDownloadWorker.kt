package app.bradanor.worker

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.bradanor.R
import app.bradanor.background.DeviceController
import app.bradanor.background.SyslogExportTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger3
import app.bradanor.actions.TaskCoroutine
import util.CoroutineUtils
import workers.DeviceTarget
import workers.LogStatus

class LogDownloadWorker (context: Context, workerParams: WorkerParameters,
  val deviceManager: DeviceController)
  : ForegroundCoroutineWorker(context, workerParams, "logs", 20, R.string.log_download_progress,
    when
    {
      /**
       * The connected-device foreground type is only passed on API 30 (R) and later; older
       * versions get 0.
       */
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
      else -> 0
    }
  )
{
  override suspend fun doBackgroundWork(): Result
  {
    // Stays null if the device lookup fails, so failWork then falls back to the app name.
    var targetName: String? = null
    // A missing "deviceId" input throws here, outside the try, so no failure notification or
    // output data is produced.
    val device = DeviceTarget(inputData.getString("deviceId") !!)
    try
    {
      val registeredDevice = deviceManager.findDeviceById(device.deviceId)
      if (registeredDevice == null)
        throw IllegalStateException("Device ${device.deviceId} not paired")

      targetName = registeredDevice.name
      reportProgress(LogStatus.DOWNLOADING, targetName, R.string.log_download_progress, 0)

      CoroutineUtils.retry(10, 2000L, TaskCoroutine(this, device))

      // The syslog export runs on the IO dispatcher.
      withContext(Dispatchers.IO, SyslogExportTask(deviceManager, device.deviceId, false))

      Logger3.info("Log download complete")

      return succeedWork(LogStatus.SUCCEEDED, targetName, R.string.log_success)
    }
    catch (e: Exception)
    {
      // Any exception, including an unpaired device, ends the work as a failure rather than a
      // retry.
      Logger3.error(e, "Log download failed")
      return failWork(LogStatus.FAILED, targetName, R.string.log_failed)
    }
  }
}
