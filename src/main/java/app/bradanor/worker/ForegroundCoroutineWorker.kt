/*
 * Base class for long-running WorkManager jobs. Each job first tries to promote itself to a
 * foreground service, then runs the subclass's doBackgroundWork. doWork is final and goes through
 * setForegroundThenWork, so every subclass gets the same notification, built by getForegroundInfo
 * from the constructor's channel, id, string resource and service type. While working, a subclass
 * calls reportProgress, which updates that notification id and WorkManager progress together. It
 * ends with failWork or succeedWork, which replace the notification and return a Result carrying
 * the same status and progress keys.
 */
package app.bradanor.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.bradanor.R
import io.channel.com.bumptech.glide.SuspendCaller
import logging.Logger3
import notification.NotificationHelper

abstract class ForegroundCoroutineWorker(appContext: Context, params: WorkerParameters,
                                         val notificationChannel: String, val notificationId: Int,
                                         val stringResId: Int, val foregroundServiceType: Int)
  : CoroutineWorker(appContext, params)
{

  private suspend fun setForegroundThenWork(): Result
  {
    // Any exception from promotion is logged and swallowed, so the work still runs, only without
    // foreground status.
    try { setForeground(getForegroundInfo()) }
    catch (e: Exception) { Logger3.warn(e, "Could not set foreground, ignoring") }
    return doBackgroundWork()
  }

  final override suspend fun doWork(): Result { return setForegroundThenWork() }

  /**
   * This is the subclass's work body and runs after the foreground attempt. failWork and
   * succeedWork build a Result with the same keys that reportProgress emits.
   */
  abstract suspend fun doBackgroundWork(): Result

  final override suspend fun getForegroundInfo(): ForegroundInfo
  {
    val title = applicationContext.getString(R.string.app_name)
    val text = applicationContext.getString(stringResId)
    val notification = SuspendCaller.createNotification(this, notificationChannel, title, text,
      true, 0, true).build()
    return ForegroundInfo(notificationId, notification, foregroundServiceType)
  }

  /**
   * Replaces the ongoing notice with a non-ongoing one under the same id, titled targetName or the
   * app name. It returns failure data holding the status name and progress 0.
   */
  fun failWork(status: Enum<*>, targetName: String?, stringResId: Int): Result
  {
    val notificationManager = NotificationHelper(applicationContext).notificationManager
    notificationManager.cancel(null, notificationId)

    val title = targetName ?: applicationContext.getString(R.string.app_name)
    val text = applicationContext.getString(stringResId)

    updateNotification(title, text, ongoing = false, progress = 0,
      indeterminate = true)

    val progressData = Data.Builder()
      .putString("status", status.name)
      .putInt("progress", 0)
      .build()

    return Result.failure(progressData)
  }

  suspend fun reportProgress(status: Enum<*>, targetName: String?, stringResId: Int,
                             progress: Int)
  {
    val title = targetName ?: applicationContext.getString(R.string.app_name)
    // stringResId must name a format string that takes one argument; for progress 42, the value 42
    // is filled into that argument.
    val text = applicationContext.getString(stringResId, progress)

    updateNotification(title, text, ongoing = true, progress = progress,
      indeterminate = false)

    val progressData = Data.Builder()
      .putString("status", status.name)
      .putInt("progress", progress)
      .build()

    setProgress(progressData)
  }

  /**
   * Unlike failWork, targetName is required here, and the output data always reports progress 100.
   */
  fun succeedWork(status: Enum<*>, targetName: String, stringResId: Int): Result
  {
    val notificationManager = NotificationHelper(applicationContext).notificationManager
    notificationManager.cancel(null, notificationId)

    val title = targetName
    val text = applicationContext.getString(stringResId)

    updateNotification(title, text, ongoing = false, progress = 100,
      indeterminate = true)

    val progressData = Data.Builder()
      .putString("status", status.name)
      .putInt("progress", 100)
      .build()

    return Result.success(progressData)
  }

  /**
   * Every update reuses notificationId, so later calls replace the notice posted by
   * getForegroundInfo or by earlier updates.
   */
  fun updateNotification(title: String, text: String, ongoing: Boolean, progress: Int,
                         indeterminate: Boolean)
  {
    SuspendCaller.showNotification(this, notificationId,
      notificationChannel, title, text, ongoing, progress, indeterminate)
  }
}
