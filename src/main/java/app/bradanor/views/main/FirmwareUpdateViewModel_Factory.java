/*
 * Builds FirmwareUpdateViewModel objects from five dependencies: device manager, device
 * repository, WorkManager, settings repository and network manager. The constructor or create()
 * stores one Provider for each, get() fetches a value from every provider and hands them to
 * newInstance, and newInstance passes them to the view model constructor in that fixed order. Each
 * get() call yields a new view model, while the providers decide whether the dependencies
 * themselves are shared.
 */
package app.bradanor.views.main;

import androidx.work.WorkManager;

import app.bradanor.manager.AAWDeviceManager;
import app.bradanor.manager.AAWNetworkManager;
import app.bradanor.repository.DeviceRepository;
import app.bradanor.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmwareUpdateViewModel_Factory implements Factory<FirmwareUpdateViewModel> {
  private final Provider<AAWDeviceManager> deviceManagerProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AAWNetworkManager> networkManagerProvider;

  public FirmwareUpdateViewModel_Factory(Provider<AAWDeviceManager> deviceManagerProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AAWNetworkManager> networkManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public FirmwareUpdateViewModel get() {
    // Providers are asked in parameter order on every call; if one throws, the later ones are not
    // asked and no view model is built.
    return newInstance(deviceManagerProvider.get(), deviceRepositoryProvider.get(), workManagerProvider.get(), settingsRepositoryProvider.get(), networkManagerProvider.get());
  }

  public static FirmwareUpdateViewModel_Factory create(
      Provider<AAWDeviceManager> deviceManagerProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AAWNetworkManager> networkManagerProvider) {
    return new FirmwareUpdateViewModel_Factory(deviceManagerProvider, deviceRepositoryProvider, workManagerProvider, settingsRepositoryProvider, networkManagerProvider);
  }

  /**
   * Parameter order here, in the constructor and in create() must match the
   * FirmwareUpdateViewModel constructor; adding a dependency needs a new field plus a parameter
   * and argument in each of these places.
   */
  public static FirmwareUpdateViewModel newInstance(AAWDeviceManager deviceManager,
      DeviceRepository deviceRepository, WorkManager workManager,
      SettingsRepository settingsRepository, AAWNetworkManager networkManager) {
    return new FirmwareUpdateViewModel(deviceManager, deviceRepository, workManager, settingsRepository, networkManager);
  }
}
