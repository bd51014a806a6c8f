/*
 * Adapts Hilt's worker factory interface to BugReportUploadWorker_Factory. create passes
 * WorkManager's Context and WorkerParameters to the delegate, which adds an API client and a
 * repository from its providers. The static methods each wrap a new impl around the delegate, one
 * per provider type.
 */
package app.bradanor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BugReportUploadWorker_AssistedFactory_Impl implements BugReportUploadWorker_AssistedFactory {
  private final BugReportUploadWorker_Factory delegateFactory;

  BugReportUploadWorker_AssistedFactory_Impl(BugReportUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BugReportUploadWorker create(Context context, WorkerParameters parameters) {
    // Both graph dependencies are fetched by the delegate on each call.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<BugReportUploadWorker_AssistedFactory> create(
      BugReportUploadWorker_Factory delegateFactory) {
    // The returned provider always yields this single impl.
    return InstanceFactory.create(new BugReportUploadWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, typed for dagger.internal.Provider.
   */
  public static dagger.internal.Provider<BugReportUploadWorker_AssistedFactory> createFactoryProvider(
      BugReportUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BugReportUploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
