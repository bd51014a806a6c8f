/*
 * Fills the two injectable fields of a DeviceSyncService, aawDeviceManager and settingsRepository.
 * The static create stores one provider for each field. injectMembers takes one value from each
 * provider and assigns it through the matching static helper, the device manager first and then
 * the settings repository. The helpers write the fields directly, so those fields cannot be
 * private in DeviceSyncService, and they hold no injected value until injectMembers has run on
 * that instance.
 */
package app.bradanor.services;

import app.bradanor.manager.AAWDeviceManager;
import app.bradanor.repository.SettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceSyncService_MembersInjector implements MembersInjector<DeviceSyncService> {
  private final Provider<AAWDeviceManager> aawDeviceManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public DeviceSyncService_MembersInjector(Provider<AAWDeviceManager> aawDeviceManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.aawDeviceManagerProvider = aawDeviceManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<DeviceSyncService> create(
      Provider<AAWDeviceManager> aawDeviceManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new DeviceSyncService_MembersInjector(aawDeviceManagerProvider, settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(DeviceSyncService instance) {
    // Each call takes new values from both providers, so two services may get the same or
    // different objects depending on how each provider's binding is set up.
    injectAawDeviceManager(instance, aawDeviceManagerProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
  }

  /**
   * The field helpers are static, so a caller can set one field on its own without building an
   * injector.
   */
  public static void injectAawDeviceManager(DeviceSyncService instance,
      AAWDeviceManager aawDeviceManager) {
    instance.aawDeviceManager = aawDeviceManager;
  }

  public static void injectSettingsRepository(DeviceSyncService instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }
}
