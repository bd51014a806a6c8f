/*
 * Keeps the app log upload worker's doWork state across suspension, including the open sequence
 * stream and the log archive, and resumes doWork with the delivered result.
 */
package workers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.bradanor.worker.AppLogUploadWorker;

import logs.LogArchive;

import java.io.SequenceInputStream;

public final class AppLogUploadContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public SequenceInputStream sequenceStream;
   public LogArchive zipFile;
   public final AppLogUploadWorker worker;

   public AppLogUploadContinuation(AppLogUploadWorker worker, ContinuationImpl completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label flags this object as a resumption when doWork receives it.
      this.label |= Integer.MIN_VALUE;
      return this.worker.doWork(this);
   }
}
