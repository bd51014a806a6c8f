/*
 * Adapts Hilt's worker factory interface to DeviceSyncWorker_Factory. create forwards
 * WorkManager's Context and WorkerParameters to the delegate, which supplies any graph
 * dependencies. The two static methods wrap a new impl around the given delegate, for each
 * provider type.
 */
package app.bradanor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeviceSyncWorker_AssistedFactory_Impl implements DeviceSyncWorker_AssistedFactory {
  private final DeviceSyncWorker_Factory delegateFactory;

  DeviceSyncWorker_AssistedFactory_Impl(DeviceSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceSyncWorker create(Context context, WorkerParameters parameters) {
    // Context and parameters are passed through unchanged on each call.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<DeviceSyncWorker_AssistedFactory> create(
      DeviceSyncWorker_Factory delegateFactory) {
    // InstanceFactory hands back this same impl on every get.
    return InstanceFactory.create(new DeviceSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, typed for dagger.internal.Provider.
   */
  public static dagger.internal.Provider<DeviceSyncWorker_AssistedFactory> createFactoryProvider(
      DeviceSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DeviceSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
