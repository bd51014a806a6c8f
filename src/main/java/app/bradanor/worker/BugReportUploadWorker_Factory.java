/*
 * Creates BugReportUploadWorker from WorkManager's Context and WorkerParameters plus two graph
 * values: a backend API client and a bug report repository. The providers are stored rather than
 * their values. Each get call therefore requests both again and passes all four arguments, in
 * constructor order, to newInstance.
 */
package app.bradanor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.bradanor.api.BackendAPI;
import app.bradanor.repository.BugReportRepository;

import javax.inject.Provider;

public final class BugReportUploadWorker_Factory {
  private final Provider<BackendAPI> backendAPIProvider;

  private final Provider<BugReportRepository> bugReportRepositoryProvider;

  public BugReportUploadWorker_Factory(Provider<BackendAPI> backendAPIProvider,
      Provider<BugReportRepository> bugReportRepositoryProvider) {
    this.backendAPIProvider = backendAPIProvider;
    this.bugReportRepositoryProvider = bugReportRepositoryProvider;
  }

  public BugReportUploadWorker get(Context context, WorkerParameters params) {
    // The API provider is asked before the repository provider; if it throws, the repository is
    // never requested and no worker is built.
    return newInstance(context, params, backendAPIProvider.get(), bugReportRepositoryProvider.get());
  }

  /**
   * Only stores the two providers; nothing is fetched until get.
   */
  public static BugReportUploadWorker_Factory create(Provider<BackendAPI> backendAPIProvider,
      Provider<BugReportRepository> bugReportRepositoryProvider) {
    return new BugReportUploadWorker_Factory(backendAPIProvider, bugReportRepositoryProvider);
  }

  /**
   * Direct construction for callers holding all four values.
   */
  public static BugReportUploadWorker newInstance(Context context, WorkerParameters params,
      BackendAPI backendAPI, BugReportRepository bugReportRepository) {
    return new BugReportUploadWorker(context, params, backendAPI, bugReportRepository);
  }
}
