/*
 * Builds a new CountryManager from a Context and a SettingsRepository. The static create stores
 * the two providers. Each call to get then asks each provider for one value and passes both to
 * newInstance, which calls the CountryManager constructor, so every get call returns a freshly
 * constructed object.
 */
package app.bradanor.manager;

import android.content.Context;

import app.bradanor.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryManager_Factory implements Factory<CountryManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public CountryManager_Factory(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public CountryManager get() {
    // Both providers are queried on every call, the Context provider first and then the repository
    // provider.
    return newInstance(contextProvider.get(), settingsRepositoryProvider.get());
  }

  public static CountryManager_Factory create(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new CountryManager_Factory(contextProvider, settingsRepositoryProvider);
  }

  /**
   * Static path that builds a CountryManager from values the caller already has, with no factory
   * instance or providers needed.
   */
  public static CountryManager newInstance(Context context, SettingsRepository settingsRepository) {
    return new CountryManager(context, settingsRepository);
  }
}
