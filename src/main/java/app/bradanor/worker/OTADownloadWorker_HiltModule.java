/*
 * Puts OTADownloadWorker's assisted factory into a multibound map under the worker's fully
 * qualified class name, so a lookup by that class name finds it.
 */
package app.bradanor.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface OTADownloadWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.bradanor.worker.OTADownloadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(OTADownloadWorker_AssistedFactory factory);
}
