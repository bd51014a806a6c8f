/*
 * Implements LogDownloadWorker's assisted factory by handing every create call to a
 * LogDownloadWorker_Factory, which adds the injected dependencies. Both static methods wrap one
 * new implementation in an InstanceFactory, so that the same object is returned each time it is
 * requested as a provider. The two methods differ only in the declared provider type they return.
 */
package app.bradanor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LogDownloadWorker_AssistedFactory_Impl implements LogDownloadWorker_AssistedFactory {
  private final LogDownloadWorker_Factory delegateFactory;

  LogDownloadWorker_AssistedFactory_Impl(LogDownloadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LogDownloadWorker create(Context context, WorkerParameters parameters) {
    // Returns a new worker on each call, and nothing is cached here.
    return delegateFactory.get(context, parameters);
  }

  public static javax.inject.Provider<LogDownloadWorker_AssistedFactory> create(
      LogDownloadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LogDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LogDownloadWorker_AssistedFactory> createFactoryProvider(
      LogDownloadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LogDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
