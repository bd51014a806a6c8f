/*
 * Resumes the backend sync worker's doWork, carrying only the delivered result and the label.
 */
package workers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.bradanor.worker.BackendSyncWorker;

public final class BackendSyncContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final BackendSyncWorker worker;

   public BackendSyncContinuation(BackendSyncWorker worker, ContinuationImpl completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks this object as being resumed when it is passed back to
      // doWork.
      this.label |= Integer.MIN_VALUE;
      return this.worker.doWork(this);
   }
}
