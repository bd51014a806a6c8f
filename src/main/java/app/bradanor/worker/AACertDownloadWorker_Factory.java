/*
 * Creates AACertDownloadWorker from WorkManager's Context and WorkerParameters plus a certificate
 * manager taken from a stored provider. Each get call asks that provider again.
 */
package app.bradanor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.bradanor.manager.AACertManager;

import javax.inject.Provider;

public final class AACertDownloadWorker_Factory {
  private final Provider<AACertManager> aaCertManagerProvider;

  public AACertDownloadWorker_Factory(Provider<AACertManager> aaCertManagerProvider) {
    this.aaCertManagerProvider = aaCertManagerProvider;
  }

  public AACertDownloadWorker get(Context context, WorkerParameters params) {
    // Context and params come from the caller per worker run; only the manager comes from the
    // graph.
    return newInstance(context, params, aaCertManagerProvider.get());
  }

  public static AACertDownloadWorker_Factory create(
      Provider<AACertManager> aaCertManagerProvider) {
    return new AACertDownloadWorker_Factory(aaCertManagerProvider);
  }

  /**
   * Direct construction for callers holding all three values.
   */
  public static AACertDownloadWorker newInstance(Context context, WorkerParameters params,
      AACertManager aaCertManager) {
    return new AACertDownloadWorker(context, params, aaCertManager);
  }
}
