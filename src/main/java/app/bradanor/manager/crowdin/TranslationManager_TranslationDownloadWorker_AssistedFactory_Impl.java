/*
 * Implements the download-worker assisted factory by forwarding each create call to a
 * TranslationManager_TranslationDownloadWorker_Factory. That factory combines the caller's Context
 * and WorkerParameters with an injected TranslationManager. The static helpers wrap one
 * implementation in an InstanceFactory, so every request to the resulting provider returns that
 * same object.
 */
package app.bradanor.manager.crowdin;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TranslationManager_TranslationDownloadWorker_AssistedFactory_Impl implements TranslationManager_TranslationDownloadWorker_AssistedFactory {
  private final TranslationManager_TranslationDownloadWorker_Factory delegateFactory;

  TranslationManager_TranslationDownloadWorker_AssistedFactory_Impl(TranslationManager_TranslationDownloadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TranslationManager.TranslationDownloadWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<TranslationManager_TranslationDownloadWorker_AssistedFactory> create(
      TranslationManager_TranslationDownloadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new TranslationManager_TranslationDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create, but typed as dagger.internal.Provider instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<TranslationManager_TranslationDownloadWorker_AssistedFactory> createFactoryProvider(
      TranslationManager_TranslationDownloadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new TranslationManager_TranslationDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
