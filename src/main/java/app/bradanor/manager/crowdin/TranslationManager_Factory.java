/*
 * Builds TranslationManager objects from six dependencies: a Context, the CrowdinApi and
 * CrowdinDistributionApi clients, a CrowdinAuthManager, a WorkManager and a CrowdinRepository.
 * Each is held as a provider and resolved only inside get, in parameter order, then passed to
 * newInstance, which runs the TranslationManager constructor. A TranslationManager is also what
 * the download worker factory requests from its own provider each time a worker is created.
 */
package app.bradanor.manager.crowdin;

import android.content.Context;

import androidx.work.WorkManager;

import app.bradanor.api.crowdin.CrowdinApi;
import app.bradanor.api.crowdin.CrowdinDistributionApi;
import app.bradanor.repository.crowdin.CrowdinRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TranslationManager_Factory implements Factory<TranslationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CrowdinApi> crowdinApiProvider;

  private final Provider<CrowdinDistributionApi> crowdinDistributionApiProvider;

  private final Provider<CrowdinAuthManager> crowdinAuthManagerProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<CrowdinRepository> crowdinRepositoryProvider;

  /**
   * Only references are stored here. A provider that cannot yet produce its value causes no
   * failure until get is called.
   */
  public TranslationManager_Factory(Provider<Context> contextProvider,
      Provider<CrowdinApi> crowdinApiProvider,
      Provider<CrowdinDistributionApi> crowdinDistributionApiProvider,
      Provider<CrowdinAuthManager> crowdinAuthManagerProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<CrowdinRepository> crowdinRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.crowdinApiProvider = crowdinApiProvider;
    this.crowdinDistributionApiProvider = crowdinDistributionApiProvider;
    this.crowdinAuthManagerProvider = crowdinAuthManagerProvider;
    this.workManagerProvider = workManagerProvider;
    this.crowdinRepositoryProvider = crowdinRepositoryProvider;
  }

  /**
   * The CrowdinAuthManager provider is resolved before the WorkManager and repository providers.
   * Since this class keeps nothing, each call yields a separate TranslationManager.
   */
  @Override
  public TranslationManager get() {
    return newInstance(contextProvider.get(), crowdinApiProvider.get(), crowdinDistributionApiProvider.get(), crowdinAuthManagerProvider.get(), workManagerProvider.get(), crowdinRepositoryProvider.get());
  }

  public static TranslationManager_Factory create(Provider<Context> contextProvider,
      Provider<CrowdinApi> crowdinApiProvider,
      Provider<CrowdinDistributionApi> crowdinDistributionApiProvider,
      Provider<CrowdinAuthManager> crowdinAuthManagerProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<CrowdinRepository> crowdinRepositoryProvider) {
    return new TranslationManager_Factory(contextProvider, crowdinApiProvider, crowdinDistributionApiProvider, crowdinAuthManagerProvider, workManagerProvider, crowdinRepositoryProvider);
  }

  /**
   * Arguments are forwarded by position to the TranslationManager constructor with no null checks,
   * so this parameter order has to match that constructor.
   */
  public static TranslationManager newInstance(Context context, CrowdinApi crowdinApi,
      CrowdinDistributionApi crowdinDistributionApi, CrowdinAuthManager crowdinAuthManager,
      WorkManager workManager, CrowdinRepository crowdinRepository) {
    return new TranslationManager(context, crowdinApi, crowdinDistributionApi, crowdinAuthManager, workManager, crowdinRepository);
  }
}
