/*
 * Builds TranslationDownloadWorker objects by joining two runtime arguments, the application
 * Context and the WorkerParameters, with a TranslationManager taken from a provider. It does not
 * implement Factory because get needs those runtime arguments. The assisted factory implementation
 * calls get on it.
 */
package app.bradanor.manager.crowdin;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class TranslationManager_TranslationDownloadWorker_Factory {
  private final Provider<TranslationManager> translationManagerProvider;

  public TranslationManager_TranslationDownloadWorker_Factory(Provider<TranslationManager> translationManagerProvider) {
    this.translationManagerProvider = translationManagerProvider;
  }

  /**
   * The TranslationManager provider is resolved on every call, before the worker is constructed.
   */
  public TranslationManager.TranslationDownloadWorker get(Context appContext,
      WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, translationManagerProvider.get());
  }

  public static TranslationManager_TranslationDownloadWorker_Factory create(
      Provider<TranslationManager> translationManagerProvider) {
    return new TranslationManager_TranslationDownloadWorker_Factory(translationManagerProvider);
  }

  public static TranslationManager.TranslationDownloadWorker newInstance(Context appContext,
      WorkerParameters workerParams, TranslationManager translationManager) {
    return new TranslationManager.TranslationDownloadWorker(appContext, workerParams, translationManager);
  }
}
