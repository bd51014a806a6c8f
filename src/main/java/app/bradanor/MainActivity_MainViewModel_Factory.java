/*
 * Builds MainActivity.MainViewModel from three providers. get resolves TranslationManager,
 * AppLogManager and AAWDeviceManager and passes them to newInstance, which calls the constructor
 * in that argument order. create only stores the providers.
 */
package app.bradanor;

import app.bradanor.manager.AAWDeviceManager;
import app.bradanor.manager.AppLogManager;
import app.bradanor.manager.crowdin.TranslationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivity_MainViewModel_Factory implements Factory<MainActivity.MainViewModel> {
  private final Provider<TranslationManager> translationManagerProvider;

  private final Provider<AppLogManager> appLogManagerProvider;

  private final Provider<AAWDeviceManager> deviceManagerProvider;

  public MainActivity_MainViewModel_Factory(
      Provider<TranslationManager> translationManagerProvider,
      Provider<AppLogManager> appLogManagerProvider,
      Provider<AAWDeviceManager> deviceManagerProvider) {
    this.translationManagerProvider = translationManagerProvider;
    this.appLogManagerProvider = appLogManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  /**
   * Each call resolves all three providers again and returns a new MainViewModel. Whether the
   * managers it receives are shared instances is up to those providers.
   */
  @Override
  public MainActivity.MainViewModel get() {
    return newInstance(translationManagerProvider.get(), appLogManagerProvider.get(), deviceManagerProvider.get());
  }

  public static MainActivity_MainViewModel_Factory create(
      Provider<TranslationManager> translationManagerProvider,
      Provider<AppLogManager> appLogManagerProvider,
      Provider<AAWDeviceManager> deviceManagerProvider) {
    return new MainActivity_MainViewModel_Factory(translationManagerProvider, appLogManagerProvider, deviceManagerProvider);
  }

  /**
   * Builds the ViewModel directly when the three managers are already at hand, without going
   * through any Provider.
   */
  public static MainActivity.MainViewModel newInstance(TranslationManager translationManager,
      AppLogManager appLogManager, AAWDeviceManager deviceManager) {
    return new MainActivity.MainViewModel(translationManager, appLogManager, deviceManager);
  }
}
