/*
 * Creates BackendSyncWorker from WorkManager's Context and WorkerParameters plus a device manager
 * taken from a stored provider. Because the provider itself is kept, each get call asks it again.
 */
package app.bradanor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.bradanor.manager.AAWDeviceManager;

import javax.inject.Provider;

public final class BackendSyncWorker_Factory {
  private final Provider<AAWDeviceManager> aawDeviceManagerProvider;

  public BackendSyncWorker_Factory(Provider<AAWDeviceManager> aawDeviceManagerProvider) {
    this.aawDeviceManagerProvider = aawDeviceManagerProvider;
  }

  public BackendSyncWorker get(Context context, WorkerParameters params) {
    // The per-run values come from the caller; only the manager comes from the provider.
    return newInstance(context, params, aawDeviceManagerProvider.get());
  }

  public static BackendSyncWorker_Factory create(
      Provider<AAWDeviceManager> aawDeviceManagerProvider) {
    return new BackendSyncWorker_Factory(aawDeviceManagerProvider);
  }

  /**
   * Direct construction for callers that already hold all three values.
   */
  public static BackendSyncWorker newInstance(Context context, WorkerParameters params,
      AAWDeviceManager aawDeviceManager) {
    return new BackendSyncWorker(context, params, aawDeviceManager);
  }
}
