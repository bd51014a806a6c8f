/*
 * Puts DeviceSyncWorker's assisted factory into a multibound map under the worker's fully
 * qualified class name, so a lookup by that class name finds it.
 */
package app.bradanor.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DeviceSyncWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("app.bradanor.worker.DeviceSyncWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(DeviceSyncWorker_AssistedFactory factory);
}
