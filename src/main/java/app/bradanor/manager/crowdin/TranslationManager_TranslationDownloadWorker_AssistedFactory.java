/*
 * Declares the assisted factory through which Hilt's WorkerAssistedFactory creates
 * TranslationDownloadWorker instances.
 */
package app.bradanor.manager.crowdin;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface TranslationManager_TranslationDownloadWorker_AssistedFactory extends WorkerAssistedFactory<TranslationManager.TranslationDownloadWorker> {
}
