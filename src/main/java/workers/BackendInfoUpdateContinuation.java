/*
 * Holds the backend info update worker's suspended state, a device config and an int state,
 * alongside the resume label and the result.
 */
package workers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.bradanor.worker.BackendInfoUpdateWorker;

import app.device.Device;

public final class BackendInfoUpdateContinuation extends ContinuationImpl {
   public Device config;
   public int state;
   public final BackendInfoUpdateWorker worker;
   public Object result;
   public int label;

   public BackendInfoUpdateContinuation(BackendInfoUpdateWorker worker, ContinuationImpl completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label flags a resumption for doWork.
      this.label |= Integer.MIN_VALUE;
      return this.worker.doWork(this);
   }
}
