/*
 * Lets WorkManager create BugReportUploadWorker from a Context and WorkerParameters.
 */
package app.bradanor.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface BugReportUploadWorker_AssistedFactory extends WorkerAssistedFactory<BugReportUploadWorker> {
}
