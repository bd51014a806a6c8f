/*
 * Builds a WifiSettingsViewModel from three stored providers: Bluetooth manager, device manager
 * and permissions manager. Each get call asks every provider again and passes the results to
 * newInstance. Note that the constructor order puts the Bluetooth manager first, unlike
 * SettingsViewModel_Factory.
 */
package app.bradanor.views.main.settings;

import app.bradanor.manager.AAWDeviceManager;
import app.bradanor.manager.BTDeviceManager;
import app.bradanor.manager.PermissionsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiSettingsViewModel_Factory implements Factory<WifiSettingsViewModel> {
  private final Provider<BTDeviceManager> btDeviceManagerProvider;

  private final Provider<AAWDeviceManager> deviceManagerProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  public WifiSettingsViewModel_Factory(Provider<BTDeviceManager> btDeviceManagerProvider,
      Provider<AAWDeviceManager> deviceManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    this.btDeviceManagerProvider = btDeviceManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  @Override
  public WifiSettingsViewModel get() {
    // Providers are called in argument order, so a failure in an earlier provider skips the later
    // ones and yields no view model.
    return newInstance(btDeviceManagerProvider.get(), deviceManagerProvider.get(), permissionsManagerProvider.get());
  }

  /**
   * Only stores the providers; no dependency is requested here.
   */
  public static WifiSettingsViewModel_Factory create(
      Provider<BTDeviceManager> btDeviceManagerProvider,
      Provider<AAWDeviceManager> deviceManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    return new WifiSettingsViewModel_Factory(btDeviceManagerProvider, deviceManagerProvider, permissionsManagerProvider);
  }

  /**
   * Direct constructor call for callers that already hold the three dependencies.
   */
  public static WifiSettingsViewModel newInstance(BTDeviceManager btDeviceManager,
      AAWDeviceManager deviceManager, PermissionsManager permissionsManager) {
    return new WifiSettingsViewModel(btDeviceManager, deviceManager, permissionsManager);
  }
}
