/*
 * Keeps the log download worker's state across suspension, a BtDevice and a LogRequest, and
 * resumes doForegroundWork.
 */
package workers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.bradanor.worker.LogDownloadWorker;

import bluetooth.BtDevice;

public final class LogDownloadContinuation extends ContinuationImpl {
   public BtDevice logFile;
   public LogRequest logRequest;
   public Object result;
   public int label;
   public final LogDownloadWorker worker;

   public LogDownloadContinuation(LogDownloadWorker worker, ContinuationImpl completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label tells doForegroundWork that this object is being resumed.
      this.label |= Integer.MIN_VALUE;
      return this.worker.doForegroundWork(this);
   }
}
