/*
 * Registers the download worker's assisted factory in Dagger's map of WorkerAssistedFactory
 * bindings. The key is the worker's binary class name, including the dollar sign for the nested
 * class, so a lookup by that exact name finds this factory.
 */
package app.bradanor.manager.crowdin;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface TranslationManager_TranslationDownloadWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.bradanor.manager.crowdin.TranslationManager$TranslationDownloadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      TranslationManager_TranslationDownloadWorker_AssistedFactory factory);
}
