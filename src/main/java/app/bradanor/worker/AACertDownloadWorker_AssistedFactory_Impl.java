/*
 * Bridges Hilt's worker factory interface to AACertDownloadWorker_Factory. create takes Context
 * and WorkerParameters and forwards them to the delegate, which adds the certificate manager from
 * its own provider. The two static methods wrap a fresh impl around the same delegate, for the two
 * provider types.
 */
package app.bradanor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AACertDownloadWorker_AssistedFactory_Impl implements AACertDownloadWorker_AssistedFactory {
  private final AACertDownloadWorker_Factory delegateFactory;

  AACertDownloadWorker_AssistedFactory_Impl(AACertDownloadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AACertDownloadWorker create(Context context, WorkerParameters parameters) {
    // No dependency is fetched here; the delegate asks its provider on each call.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<AACertDownloadWorker_AssistedFactory> create(
      AACertDownloadWorker_Factory delegateFactory) {
    // InstanceFactory returns this one impl on every get.
    return InstanceFactory.create(new AACertDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same wrapping as create, typed for dagger.internal.Provider.
   */
  public static dagger.internal.Provider<AACertDownloadWorker_AssistedFactory> createFactoryProvider(
      AACertDownloadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new AACertDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
