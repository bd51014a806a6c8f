/*
 * Adds the SyncAndNotifyWorker assisted factory to a map of worker factories keyed by the worker's
 * fully qualified class name. The worker-factory lookup finds this entry only while the key
 * matches that class name.
 */
package app.bradanor.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncAndNotifyWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.bradanor.worker.SyncAndNotifyWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SyncAndNotifyWorker_AssistedFactory factory);
}
