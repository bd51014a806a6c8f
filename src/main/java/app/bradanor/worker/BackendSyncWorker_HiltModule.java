/*
 * Puts the backend sync worker's assisted factory into Hilt's worker map.
 */
package app.bradanor.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface BackendSyncWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.bradanor.worker.BackendSyncWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(BackendSyncWorker_AssistedFactory factory);
}
