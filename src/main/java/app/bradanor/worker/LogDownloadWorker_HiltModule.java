/*
 * Puts LogDownloadWorker's assisted factory into a multibound map under the worker's fully
 * qualified class name, so a lookup by that class name finds it.
 */
package app.bradanor.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface LogDownloadWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.bradanor.worker.LogDownloadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(LogDownloadWorker_AssistedFactory factory);
}
