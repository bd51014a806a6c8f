/*
 * Adapts Hilt's worker factory interface to AppLogUploadWorker_Factory. create forwards the
 * Context and WorkerParameters unchanged to the delegate. Each static method wraps a new impl
 * around the given delegate, once for each provider type.
 */
package app.bradanor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AppLogUploadWorker_AssistedFactory_Impl implements AppLogUploadWorker_AssistedFactory {
  private final AppLogUploadWorker_Factory delegateFactory;

  AppLogUploadWorker_AssistedFactory_Impl(AppLogUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AppLogUploadWorker create(Context context, WorkerParameters parameters) {
    // The delegate needs nothing from the graph, so only these two values reach the worker.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<AppLogUploadWorker_AssistedFactory> create(
      AppLogUploadWorker_Factory delegateFactory) {
    // The returned provider always hands back this single impl.
    return InstanceFactory.create(new AppLogUploadWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed for dagger.internal.Provider.
   */
  public static dagger.internal.Provider<AppLogUploadWorker_AssistedFactory> createFactoryProvider(
      AppLogUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new AppLogUploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
