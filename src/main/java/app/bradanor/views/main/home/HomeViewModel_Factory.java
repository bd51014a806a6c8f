/*
 * Builds HomeViewModel objects from six dependencies: device manager, bug report repository,
 * device repository, statistics repository, the Play review ReviewManager and settings repository.
 * Providers are stored at construction, either directly or through create(); each get() call asks
 * every provider for a value and passes the results to newInstance, which calls the HomeViewModel
 * constructor. The factory keeps no other state, so every get() call produces a new view model,
 * while the providers decide whether the dependencies are shared.
 */
package app.bradanor.views.main.home;

import app.bradanor.manager.AAWDeviceManager;
import app.bradanor.repository.BugReportRepository;
import app.bradanor.repository.DeviceRepository;
import app.bradanor.repository.SettingsRepository;
import app.bradanor.repository.StatisticsRepository;

import com.google.android.play.core.review.ReviewManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<AAWDeviceManager> deviceManagerProvider;

  private final Provider<BugReportRepository> bugReportRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<StatisticsRepository> statisticsRepositoryProvider;

  /**
   * Play Core review API handle, passed through to the view model unchanged.
   */
  private final Provider<ReviewManager> reviewManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public HomeViewModel_Factory(Provider<AAWDeviceManager> deviceManagerProvider,
      Provider<BugReportRepository> bugReportRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<StatisticsRepository> statisticsRepositoryProvider,
      Provider<ReviewManager> reviewManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.bugReportRepositoryProvider = bugReportRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.statisticsRepositoryProvider = statisticsRepositoryProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Fetches the six values left to right on every call; a provider that throws stops the call
    // before the view model is constructed.
    return newInstance(deviceManagerProvider.get(), bugReportRepositoryProvider.get(), deviceRepositoryProvider.get(), statisticsRepositoryProvider.get(), reviewManagerProvider.get(), settingsRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<AAWDeviceManager> deviceManagerProvider,
      Provider<BugReportRepository> bugReportRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<StatisticsRepository> statisticsRepositoryProvider,
      Provider<ReviewManager> reviewManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new HomeViewModel_Factory(deviceManagerProvider, bugReportRepositoryProvider, deviceRepositoryProvider, statisticsRepositoryProvider, reviewManagerProvider, settingsRepositoryProvider);
  }

  /**
   * Also usable without providers: given already-built dependencies it constructs the view model
   * directly, so its parameter order must track the HomeViewModel constructor, as must the
   * constructor and create() above.
   */
  public static HomeViewModel newInstance(AAWDeviceManager deviceManager,
      BugReportRepository bugReportRepository, DeviceRepository deviceRepository,
      StatisticsRepository statisticsRepository, ReviewManager reviewManager,
      SettingsRepository settingsRepository) {
    return new HomeViewModel(deviceManager, bugReportRepository, deviceRepository, statisticsRepository, reviewManager, settingsRepository);
  }
}
