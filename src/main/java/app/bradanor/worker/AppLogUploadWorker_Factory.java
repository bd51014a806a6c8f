/*
 * Creates AppLogUploadWorker from only a Context and WorkerParameters. The factory holds no
 * providers, so every instance behaves the same.
 */
package app.bradanor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class AppLogUploadWorker_Factory {
  public AppLogUploadWorker_Factory() {
  }

  /**
   * Each call builds a new worker.
   */
  public AppLogUploadWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params);
  }

  public static AppLogUploadWorker_Factory create() {
    return new AppLogUploadWorker_Factory();
  }

  public static AppLogUploadWorker newInstance(Context context, WorkerParameters params) {
    return new AppLogUploadWorker(context, params);
  }
}
