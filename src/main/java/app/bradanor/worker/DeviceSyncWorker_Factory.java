/*
 * Builds DeviceSyncWorker objects by joining the two values WorkManager gives for each run, a
 * Context and WorkerParameters, with six dependencies drawn from injected Providers. The providers
 * are stored once, when the factory is built, and each get call asks every one of them for a value
 * at that moment. Whether a worker shares a manager or repository with other code therefore
 * depends on how those providers are scoped. create is a static shortcut for the constructor, and
 * newInstance is the only place the worker's constructor runs.
 */
package app.bradanor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.bradanor.manager.AAWDeviceManager;
import app.bradanor.manager.SetupManager;
import app.bradanor.manager.WiFiMonitor;
import app.bradanor.repository.DeviceRepository;
import app.bradanor.repository.SettingsRepository;
import app.bradanor.repository.StatisticsRepository;

import javax.inject.Provider;

public final class DeviceSyncWorker_Factory {
  /**
   * Each provider field is read only inside get, so a dependency is not resolved until a worker is
   * actually requested.
   */
  private final Provider<AAWDeviceManager> aawDeviceManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<StatisticsRepository> statisticsRepositoryProvider;

  private final Provider<SetupManager> setupManagerProvider;

  private final Provider<WiFiMonitor> wiFiMonitorProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory triggers no
   * dependency creation.
   */
  public DeviceSyncWorker_Factory(Provider<AAWDeviceManager> aawDeviceManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<StatisticsRepository> statisticsRepositoryProvider,
      Provider<SetupManager> setupManagerProvider, Provider<WiFiMonitor> wiFiMonitorProvider) {
    this.aawDeviceManagerProvider = aawDeviceManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.statisticsRepositoryProvider = statisticsRepositoryProvider;
    this.setupManagerProvider = setupManagerProvider;
    this.wiFiMonitorProvider = wiFiMonitorProvider;
  }

  /**
   * Resolves all six providers in constructor-parameter order and then passes them on to
   * newInstance. Providers are called again on every invocation, so two workers receive fresh
   * values unless a provider is scoped.
   */
  public DeviceSyncWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, aawDeviceManagerProvider.get(), settingsRepositoryProvider.get(), deviceRepositoryProvider.get(), statisticsRepositoryProvider.get(), setupManagerProvider.get(), wiFiMonitorProvider.get());
  }

  public static DeviceSyncWorker_Factory create(Provider<AAWDeviceManager> aawDeviceManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<StatisticsRepository> statisticsRepositoryProvider,
      Provider<SetupManager> setupManagerProvider, Provider<WiFiMonitor> wiFiMonitorProvider) {
    return new DeviceSyncWorker_Factory(aawDeviceManagerProvider, settingsRepositoryProvider, deviceRepositoryProvider, statisticsRepositoryProvider, setupManagerProvider, wiFiMonitorProvider);
  }

  /**
   * Static, so code that already holds resolved dependencies can build a worker without a factory
   * instance.
   */
  public static DeviceSyncWorker newInstance(Context appContext, WorkerParameters workerParams,
      AAWDeviceManager aawDeviceManager, SettingsRepository settingsRepository,
      DeviceRepository deviceRepository, StatisticsRepository statisticsRepository,
      SetupManager setupManager, WiFiMonitor wifiMonitor) {
    return new DeviceSyncWorker(appContext, workerParams, aawDeviceManager, settingsRepository, deviceRepository, statisticsRepository, setupManager, wifiMonitor);
  }
}
