/*
 * Resumes the device sync worker's autoUpdateFirmware step, keeping only a result and a label as
 * saved state.
 */
package workers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.bradanor.worker.DeviceSyncWorker;

public final class DeviceSyncStepContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DeviceSyncWorker worker;

   public DeviceSyncStepContinuation(DeviceSyncWorker worker, ContinuationImpl completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The first argument is passed as null; the sign bit set above marks this call as a
      // resumption.
      return this.worker.autoUpdateFirmware(null, this);
   }
}
