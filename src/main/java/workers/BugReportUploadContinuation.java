/*
 * Carries the bug report upload worker's locals across suspension, namely the report info, the
 * file and the uploader, and re-enters doWork when resumed.
 */
package workers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.bradanor.worker.BugReportUploadWorker;

import app.device.BugReport;

import java.io.File;

public final class BugReportUploadContinuation extends ContinuationImpl {
   public BugReportInfo reportInfo;
   public Object result;
   public BugReport uploader;
   public int label;
   public File reportFile;
   public final BugReportUploadWorker worker;

   public BugReportUploadContinuation(BugReportUploadWorker worker, ContinuationImpl completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label flags a resumption to doWork; the other fields keep their values
      // between suspensions.
      this.label |= Integer.MIN_VALUE;
      return this.worker.doWork(this);
   }
}
