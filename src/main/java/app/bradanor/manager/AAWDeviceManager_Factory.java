/*
 * Supplies AAWDeviceManager objects through a factory that holds nine providers, one for each
 * constructor dependency. These range from the Context and BackendAPI to the repositories and the
 * sibling managers AAWNetworkManager, BTDeviceManager and AACertManager. The constructor and
 * create only store providers, so nothing is resolved until get runs. get then resolves every
 * provider in parameter order and passes the results to newInstance, which calls the constructor
 * directly.
 */
package app.bradanor.manager;

import android.content.Context;

import androidx.work.WorkManager;

import app.bradanor.api.BackendAPI;
import app.bradanor.repository.BugReportRepository;
import app.bradanor.repository.DeviceRepository;
import app.bradanor.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AAWDeviceManager_Factory implements Factory<AAWDeviceManager> {
  private final Provider<Context> contextProvider;

  private final Provider<BackendAPI> backendAPIProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<AAWNetworkManager> networkManagerProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<BugReportRepository> bugReportRepositoryProvider;

  private final Provider<BTDeviceManager> btDeviceManagerProvider;

  private final Provider<AACertManager> aaCertManagerProvider;

  /**
   * Each provider is stored exactly as given and none is resolved here, so this factory can be
   * built before any of its dependencies exist.
   */
  public AAWDeviceManager_Factory(Provider<Context> contextProvider,
      Provider<BackendAPI> backendAPIProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<AAWNetworkManager> networkManagerProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<BugReportRepository> bugReportRepositoryProvider,
      Provider<BTDeviceManager> btDeviceManagerProvider,
      Provider<AACertManager> aaCertManagerProvider) {
    this.contextProvider = contextProvider;
    this.backendAPIProvider = backendAPIProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.bugReportRepositoryProvider = bugReportRepositoryProvider;
    this.btDeviceManagerProvider = btDeviceManagerProvider;
    this.aaCertManagerProvider = aaCertManagerProvider;
  }

  /**
   * The providers are resolved left to right, so the Context, API and repositories are obtained
   * before the AAWNetworkManager, BTDeviceManager and AACertManager. If any provider throws,
   * construction stops before the AAWDeviceManager constructor runs, and each successful call
   * returns a new device manager.
   */
  @Override
  public AAWDeviceManager get() {
    return newInstance(contextProvider.get(), backendAPIProvider.get(), settingsRepositoryProvider.get(), workManagerProvider.get(), networkManagerProvider.get(), deviceRepositoryProvider.get(), bugReportRepositoryProvider.get(), btDeviceManagerProvider.get(), aaCertManagerProvider.get());
  }

  public static AAWDeviceManager_Factory create(Provider<Context> contextProvider,
      Provider<BackendAPI> backendAPIProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<AAWNetworkManager> networkManagerProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<BugReportRepository> bugReportRepositoryProvider,
      Provider<BTDeviceManager> btDeviceManagerProvider,
      Provider<AACertManager> aaCertManagerProvider) {
    return new AAWDeviceManager_Factory(contextProvider, backendAPIProvider, settingsRepositoryProvider, workManagerProvider, networkManagerProvider, deviceRepositoryProvider, bugReportRepositoryProvider, btDeviceManagerProvider, aaCertManagerProvider);
  }

  /**
   * Static path that skips providers, for callers that already hold all nine dependencies. It adds
   * no checks, so null arguments reach the AAWDeviceManager constructor unchanged, and arguments
   * are forwarded by position in this same order.
   */
  public static AAWDeviceManager newInstance(Context context, BackendAPI backendAPI,
      SettingsRepository settingsRepository, WorkManager workManager,
      AAWNetworkManager networkManager, DeviceRepository deviceRepository,
      BugReportRepository bugReportRepository, BTDeviceManager btDeviceManager,
      AACertManager aaCertManager) {
    return new AAWDeviceManager(context, backendAPI, settingsRepository, workManager, networkManager, deviceRepository, bugReportRepository, btDeviceManager, aaCertManager);
  }
}
