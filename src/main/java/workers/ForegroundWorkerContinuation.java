/*
 * Holds the suspended state of the foreground worker's doWorkImpl, two saved worker references
 * plus the label and the result, and resumes it.
 */
package workers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.bradanor.worker.ForegroundCoroutineWorker;

public final class ForegroundWorkerContinuation extends ContinuationImpl {
   public ForegroundCoroutineWorker first;
   public Object result;
   public int label;
   public ForegroundCoroutineWorker second;
   public final ForegroundCoroutineWorker worker;

   public ForegroundWorkerContinuation(ForegroundCoroutineWorker worker, ContinuationImpl completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // doWorkImpl is static, so the worker is passed explicitly alongside this continuation,
      // whose label has its sign bit set.
      return ForegroundCoroutineWorker.doWorkImpl(this.worker, this);
   }
}
