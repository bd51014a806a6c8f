/*
 * Implements OTAUpdateWorker's assisted factory by handing every create call to an
 * OTAUpdateWorker_Factory, which adds the injected dependencies. Both static methods wrap one new
 * implementation in an InstanceFactory, so that the same object is returned each time it is
 * requested as a provider. The two methods differ only in the declared provider type they return.
 */
package app.bradanor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class OTAUpdateWorker_AssistedFactory_Impl implements OTAUpdateWorker_AssistedFactory {
  private final OTAUpdateWorker_Factory delegateFactory;

  OTAUpdateWorker_AssistedFactory_Impl(OTAUpdateWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OTAUpdateWorker create(Context context, WorkerParameters parameters) {
    // Returns a new worker on each call, and nothing is cached here.
    return delegateFactory.get(context, parameters);
  }

  public static javax.inject.Provider<OTAUpdateWorker_AssistedFactory> create(
      OTAUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new OTAUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<OTAUpdateWorker_AssistedFactory> createFactoryProvider(
      OTAUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new OTAUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }
}
