/*
 * Creates LogDownloadWorker objects by joining the Context and WorkerParameters for each run with
 * an AAWDeviceManager taken from a Provider. get reads the provider on every call and then passes
 * everything to newInstance, the only place the worker's constructor is invoked.
 */
package app.bradanor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.bradanor.manager.AAWDeviceManager;

import javax.inject.Provider;

public final class LogDownloadWorker_Factory {
  private final Provider<AAWDeviceManager> deviceManagerProvider;

  public LogDownloadWorker_Factory(Provider<AAWDeviceManager> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public LogDownloadWorker get(Context context, WorkerParameters params) {
    // The provider is queried here for each worker, not once when the factory is built.
    return newInstance(context, params, deviceManagerProvider.get());
  }

  public static LogDownloadWorker_Factory create(
      Provider<AAWDeviceManager> deviceManagerProvider) {
    return new LogDownloadWorker_Factory(deviceManagerProvider);
  }

  public static LogDownloadWorker newInstance(Context appContext, WorkerParameters workerParams,
      AAWDeviceManager deviceManager) {
    return new LogDownloadWorker(appContext, workerParams, deviceManager);
  }
}
