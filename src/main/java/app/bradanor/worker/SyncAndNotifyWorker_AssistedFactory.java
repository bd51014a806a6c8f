/*
 * Marks the assisted factory that Hilt's worker support uses to create a SyncAndNotifyWorker.
 */
package app.bradanor.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncAndNotifyWorker_AssistedFactory extends WorkerAssistedFactory<SyncAndNotifyWorker> {
}
