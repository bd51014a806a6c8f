/*
 * Builds a SettingsViewModel by taking one value from each of four stored providers: a device
 * manager, an auth manager, a Bluetooth manager and a settings repository. The providers are kept
 * rather than their values, so every get call asks each provider again and hands the four results,
 * in constructor order, to newInstance. Whether those objects are shared or fresh depends on each
 * provider's own scope.
 */
package app.bradanor.views.main.settings;

import app.bradanor.manager.AAWDeviceManager;
import app.bradanor.manager.BTDeviceManager;
import app.bradanor.manager.crowdin.CrowdinAuthManager;
import app.bradanor.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<AAWDeviceManager> deviceManagerProvider;

  private final Provider<CrowdinAuthManager> crowdinAuthManagerProvider;

  private final Provider<BTDeviceManager> btDeviceManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SettingsViewModel_Factory(Provider<AAWDeviceManager> deviceManagerProvider,
      Provider<CrowdinAuthManager> crowdinAuthManagerProvider,
      Provider<BTDeviceManager> btDeviceManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.crowdinAuthManagerProvider = crowdinAuthManagerProvider;
    this.btDeviceManagerProvider = btDeviceManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Providers are asked left to right, so one that throws stops the later ones from being asked
    // and no view model is returned.
    return newInstance(deviceManagerProvider.get(), crowdinAuthManagerProvider.get(), btDeviceManagerProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * Only wraps the four providers; nothing is requested from them until get runs.
   */
  public static SettingsViewModel_Factory create(
      Provider<AAWDeviceManager> deviceManagerProvider,
      Provider<CrowdinAuthManager> crowdinAuthManagerProvider,
      Provider<BTDeviceManager> btDeviceManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SettingsViewModel_Factory(deviceManagerProvider, crowdinAuthManagerProvider, btDeviceManagerProvider, settingsRepositoryProvider);
  }

  /**
   * Builds the view model straight from already obtained dependencies, with no provider involved.
   */
  public static SettingsViewModel newInstance(AAWDeviceManager deviceManager,
      CrowdinAuthManager crowdinAuthManager, BTDeviceManager btDeviceManager,
      SettingsRepository settingsRepository) {
    return new SettingsViewModel(deviceManager, crowdinAuthManager, btDeviceManager, settingsRepository);
  }
}
