/*
 * Declares the factory type through which LogDownloadWorker objects are built from a context and
 * parameters.
 */
package app.bradanor.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface LogDownloadWorker_AssistedFactory extends WorkerAssistedFactory<LogDownloadWorker> {
}
