/*
 * Saves the suspended state of the certificate download worker's doWork and resumes it.
 */
package workers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.bradanor.worker.AACertDownloadWorker;

public final class AACertDownloadContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final AACertDownloadWorker worker;

   public AACertDownloadContinuation(AACertDownloadWorker worker, ContinuationImpl completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks this object as a resumption, so doWork reuses it
      // rather than wrapping a new one.
      this.label |= Integer.MIN_VALUE;
      return this.worker.doWork(this);
   }
}
