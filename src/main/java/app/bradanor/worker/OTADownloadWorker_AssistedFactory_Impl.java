/*
 * Implements OTADownloadWorker's assisted factory by handing every create call to an
 * OTADownloadWorker_Factory, which adds the injected dependencies. Both static methods wrap one
 * new implementation in an InstanceFactory, so that the same object is returned each time it is
 * requested as a provider. The two methods differ only in the declared provider type they return.
 */
package app.bradanor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class OTADownloadWorker_AssistedFactory_Impl implements OTADownloadWorker_AssistedFactory {
  private final OTADownloadWorker_Factory delegateFactory;

  OTADownloadWorker_AssistedFactory_Impl(OTADownloadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OTADownloadWorker create(Context context, WorkerParameters parameters) {
    // Returns a new worker on each call, and nothing is cached here.
    return delegateFactory.get(context, parameters);
  }

  public static javax.inject.Provider<OTADownloadWorker_AssistedFactory> create(
      OTADownloadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new OTADownloadWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<OTADownloadWorker_AssistedFactory> createFactoryProvider(
      OTADownloadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new OTADownloadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
