/*
 * Creates OTADownloadWorker objects by joining the Context and WorkerParameters for each run with
 * an AAWDeviceManager and a DeviceRepository, both taken from Providers. The providers are kept
 * from construction onward. get resolves them on every call, device manager first and then
 * repository, and passes the results to newInstance, the only place the worker's constructor is
 * invoked.
 */
package app.bradanor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.bradanor.manager.AAWDeviceManager;
import app.bradanor.repository.DeviceRepository;

import javax.inject.Provider;

public final class OTADownloadWorker_Factory {
  private final Provider<AAWDeviceManager> deviceManagerProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  /**
   * Only stores the two providers, so no manager or repository is created until get runs.
   */
  public OTADownloadWorker_Factory(Provider<AAWDeviceManager> deviceManagerProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  public OTADownloadWorker get(Context context, WorkerParameters params) {
    // Both providers are queried again for each worker, so any sharing between workers comes from
    // the providers' scoping.
    return newInstance(context, params, deviceManagerProvider.get(), deviceRepositoryProvider.get());
  }

  public static OTADownloadWorker_Factory create(
      Provider<AAWDeviceManager> deviceManagerProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new OTADownloadWorker_Factory(deviceManagerProvider, deviceRepositoryProvider);
  }

  /**
   * Static, so a worker can be built directly from dependencies that are already resolved.
   */
  public static OTADownloadWorker newInstance(Context appContext, WorkerParameters workerParams,
      AAWDeviceManager deviceManager, DeviceRepository deviceRepository) {
    return new OTADownloadWorker(appContext, workerParams, deviceManager, deviceRepository);
  }
}
