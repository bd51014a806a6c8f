/*
 * Saves the device sync worker's foreground work state, which is the device id, the config, the
 * request model and an int state, and resumes doForegroundWork with the delivered result.
 */
package workers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.bradanor.worker.DeviceSyncWorker;

import app.device.Device;

import api.RequestModel;

public final class DeviceSyncContinuation extends ContinuationImpl {
   public String deviceId;
   public Device config;
   public RequestModel deviceInfo;
   public Object result;
   public int label;
   public int state;
   public final DeviceSyncWorker worker;

   public DeviceSyncContinuation(DeviceSyncWorker worker, ContinuationImpl completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label marks this object as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.worker.doForegroundWork(this);
   }
}
