/*
 * Stores the firmware download's url, version and target file across suspension, and resumes
 * downloadFirmware with this continuation.
 */
package workers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.bradanor.worker.OTADownloadWorker;

import java.io.File;

public final class OTADownloadContinuation extends ContinuationImpl {
   public File file;
   public Object result;
   public int label;
   public final OTADownloadWorker worker;
   public String url;
   public String version;

   public OTADownloadContinuation(OTADownloadWorker worker, ContinuationImpl completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // All three ordinary arguments are passed as null; the flagged label marks the call as a
      // resumption.
      return this.worker.downloadFirmware(null, null, null, this);
   }
}
