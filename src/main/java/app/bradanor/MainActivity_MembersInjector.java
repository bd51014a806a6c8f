/*
 * Fills nine fields of a MainActivity from providers. The constructor or create stores one
 * Provider per dependency. injectMembers then calls each get once per pass and hands the value to
 * the matching static setter. The setters write the fields directly with no null check, so those
 * fields must be visible within app.bradanor and keep these exact types. Providers are the
 * injector's only state, so one instance can serve repeated passes.
 */
package app.bradanor;

import app.bradanor.manager.AAWDeviceManager;
import app.bradanor.manager.AutoConnectionDetector;
import app.bradanor.manager.BTDeviceManager;
import app.bradanor.manager.PermissionsManager;
import app.bradanor.manager.SetupManager;
import app.bradanor.manager.crowdin.CrowdinAuthManager;
import app.bradanor.manager.crowdin.TranslationManager;
import app.bradanor.repository.SettingsRepository;
import app.bradanor.repository.StatisticsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are held instead of values, so nothing is resolved at construction and each
   * injectMembers call asks them afresh.
   */
  private final Provider<AAWDeviceManager> deviceManagerProvider;

  private final Provider<BTDeviceManager> btDeviceManagerProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<SetupManager> setupManagerProvider;

  private final Provider<AutoConnectionDetector> autoConnectionDetectorProvider;

  private final Provider<CrowdinAuthManager> crowdinAuthManagerProvider;

  private final Provider<TranslationManager> translationManagerProvider;

  private final Provider<StatisticsRepository> statisticsRepositoryProvider;

  /**
   * Parameter order matches both the field order and the order in which injectMembers assigns the
   * fields.
   */
  public MainActivity_MembersInjector(Provider<AAWDeviceManager> deviceManagerProvider,
      Provider<BTDeviceManager> btDeviceManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SetupManager> setupManagerProvider,
      Provider<AutoConnectionDetector> autoConnectionDetectorProvider,
      Provider<CrowdinAuthManager> crowdinAuthManagerProvider,
      Provider<TranslationManager> translationManagerProvider,
      Provider<StatisticsRepository> statisticsRepositoryProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.btDeviceManagerProvider = btDeviceManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.setupManagerProvider = setupManagerProvider;
    this.autoConnectionDetectorProvider = autoConnectionDetectorProvider;
    this.crowdinAuthManagerProvider = crowdinAuthManagerProvider;
    this.translationManagerProvider = translationManagerProvider;
    this.statisticsRepositoryProvider = statisticsRepositoryProvider;
  }

  /**
   * Same as the constructor, but returned as MembersInjector so callers depend only on that
   * interface.
   */
  public static MembersInjector<MainActivity> create(Provider<AAWDeviceManager> deviceManagerProvider,
      Provider<BTDeviceManager> btDeviceManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SetupManager> setupManagerProvider,
      Provider<AutoConnectionDetector> autoConnectionDetectorProvider,
      Provider<CrowdinAuthManager> crowdinAuthManagerProvider,
      Provider<TranslationManager> translationManagerProvider,
      Provider<StatisticsRepository> statisticsRepositoryProvider) {
    return new MainActivity_MembersInjector(deviceManagerProvider, btDeviceManagerProvider, permissionsManagerProvider, settingsRepositoryProvider, setupManagerProvider, autoConnectionDetectorProvider, crowdinAuthManagerProvider, translationManagerProvider, statisticsRepositoryProvider);
  }

  /**
   * Fields are set one after another, from AAWDeviceManager through StatisticsRepository. If a
   * provider's get throws, the fields after it keep their earlier values, and code reading them
   * before the pass completes sees those values too.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectBtDeviceManager(instance, btDeviceManagerProvider.get());
    injectPermissionsManager(instance, permissionsManagerProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectSetupManager(instance, setupManagerProvider.get());
    injectAutoConnectionDetector(instance, autoConnectionDetectorProvider.get());
    injectCrowdinAuthManager(instance, crowdinAuthManagerProvider.get());
    injectTranslationManager(instance, translationManagerProvider.get());
    injectStatisticsRepository(instance, statisticsRepositoryProvider.get());
  }

  /**
   * Each static setter writes one field and can be called alone, which assigns that dependency
   * without resolving the other eight providers.
   */
  public static void injectDeviceManager(MainActivity instance, AAWDeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectBtDeviceManager(MainActivity instance,
      BTDeviceManager btDeviceManager) {
    instance.btDeviceManager = btDeviceManager;
  }

  public static void injectPermissionsManager(MainActivity instance,
      PermissionsManager permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }

  public static void injectSettingsRepository(MainActivity instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectSetupManager(MainActivity instance, SetupManager setupManager) {
    instance.setupManager = setupManager;
  }

  public static void injectAutoConnectionDetector(MainActivity instance,
      AutoConnectionDetector autoConnectionDetector) {
    instance.autoConnectionDetector = autoConnectionDetector;
  }

  public static void injectCrowdinAuthManager(MainActivity instance,
      CrowdinAuthManager crowdinAuthManager) {
    instance.crowdinAuthManager = crowdinAuthManager;
  }

  public static void injectTranslationManager(MainActivity instance,
      TranslationManager translationManager) {
    instance.translationManager = translationManager;
  }

  public static void injectStatisticsRepository(MainActivity instance,
      StatisticsRepository statisticsRepository) {
    instance.statisticsRepository = statisticsRepository;
  }
}
