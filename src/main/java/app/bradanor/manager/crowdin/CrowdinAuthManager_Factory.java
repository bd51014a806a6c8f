/*
 * Builds CrowdinAuthManager objects from an OAuthApi and a CrowdinRepository, both held as
 * providers. When called, get resolves them in that order and passes them to newInstance, which
 * constructs the manager. create wraps the providers without resolving them.
 */
package app.bradanor.manager.crowdin;

import app.bradanor.api.crowdin.OAuthApi;
import app.bradanor.repository.crowdin.CrowdinRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrowdinAuthManager_Factory implements Factory<CrowdinAuthManager> {
  private final Provider<OAuthApi> crowdinOAuthApiProvider;

  private final Provider<CrowdinRepository> crowdinRepositoryProvider;

  public CrowdinAuthManager_Factory(Provider<OAuthApi> crowdinOAuthApiProvider,
      Provider<CrowdinRepository> crowdinRepositoryProvider) {
    this.crowdinOAuthApiProvider = crowdinOAuthApiProvider;
    this.crowdinRepositoryProvider = crowdinRepositoryProvider;
  }

  @Override
  public CrowdinAuthManager get() {
    return newInstance(crowdinOAuthApiProvider.get(), crowdinRepositoryProvider.get());
  }

  public static CrowdinAuthManager_Factory create(Provider<OAuthApi> crowdinOAuthApiProvider,
      Provider<CrowdinRepository> crowdinRepositoryProvider) {
    return new CrowdinAuthManager_Factory(crowdinOAuthApiProvider, crowdinRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies. It performs no
   * checks on its arguments.
   */
  public static CrowdinAuthManager newInstance(OAuthApi crowdinOAuthApi,
      CrowdinRepository crowdinRepository) {
    return new CrowdinAuthManager(crowdinOAuthApi, crowdinRepository);
  }
}
