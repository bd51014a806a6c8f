/*
 * Adapts Hilt's worker factory interface to BackendSyncWorker_Factory. create forwards
 * WorkManager's Context and WorkerParameters to the delegate, which adds a device manager from its
 * provider. The two static methods wrap a new impl around the same delegate, for the two provider
 * types.
 */
package app.bradanor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BackendSyncWorker_AssistedFactory_Impl implements BackendSyncWorker_AssistedFactory {
  private final BackendSyncWorker_Factory delegateFactory;

  BackendSyncWorker_AssistedFactory_Impl(BackendSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BackendSyncWorker create(Context context, WorkerParameters parameters) {
    // The device manager is fetched inside the delegate on every call.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<BackendSyncWorker_AssistedFactory> create(
      BackendSyncWorker_Factory delegateFactory) {
    // The wrapping provider returns this one impl each time.
    return InstanceFactory.create(new BackendSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, typed for dagger.internal.Provider.
   */
  public static dagger.internal.Provider<BackendSyncWorker_AssistedFactory> createFactoryProvider(
      BackendSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BackendSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
