/*
 * Builds SyncAndNotifyWorker instances by combining a Context and WorkerParameters from the caller
 * with an AAWDeviceManager from a provider. It does not implement Factory and has no argument-free
 * get, because the first two values exist only when a worker is requested.
 */
package app.bradanor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.bradanor.manager.AAWDeviceManager;

import javax.inject.Provider;

public final class SyncAndNotifyWorker_Factory {
  private final Provider<AAWDeviceManager> aAWDeviceManagerProvider;

  public SyncAndNotifyWorker_Factory(Provider<AAWDeviceManager> aAWDeviceManagerProvider) {
    this.aAWDeviceManagerProvider = aAWDeviceManagerProvider;
  }

  public SyncAndNotifyWorker get(Context context, WorkerParameters workerParams) {
    // One manager is taken from the provider for each worker built.
    return newInstance(context, workerParams, aAWDeviceManagerProvider.get());
  }

  public static SyncAndNotifyWorker_Factory create(
      Provider<AAWDeviceManager> aAWDeviceManagerProvider) {
    return new SyncAndNotifyWorker_Factory(aAWDeviceManagerProvider);
  }

  /**
   * Static path that calls the worker constructor directly when all three values are already at
   * hand.
   */
  public static SyncAndNotifyWorker newInstance(Context context, WorkerParameters workerParams,
      AAWDeviceManager aAWDeviceManager) {
    return new SyncAndNotifyWorker(context, workerParams, aAWDeviceManager);
  }
}
