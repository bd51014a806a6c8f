/*
 * Builds SetupManager objects from a Context, a SettingsRepository and an AAWDeviceManager, each
 * taken from its own provider. The constructor and create only store the providers. get resolves
 * all three in that order, and newInstance runs the SetupManager constructor with them.
 */
package app.bradanor.manager;

import android.content.Context;

import app.bradanor.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetupManager_Factory implements Factory<SetupManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AAWDeviceManager> aawDeviceManagerProvider;

  public SetupManager_Factory(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AAWDeviceManager> aawDeviceManagerProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.aawDeviceManagerProvider = aawDeviceManagerProvider;
  }

  /**
   * Each call resolves the three providers again and returns a separate SetupManager. Whether the
   * AAWDeviceManager it receives is shared with other users depends entirely on the provider
   * supplied, because this class keeps no instance.
   */
  @Override
  public SetupManager get() {
    return newInstance(contextProvider.get(), settingsRepositoryProvider.get(), aawDeviceManagerProvider.get());
  }

  public static SetupManager_Factory create(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AAWDeviceManager> aawDeviceManagerProvider) {
    return new SetupManager_Factory(contextProvider, settingsRepositoryProvider, aawDeviceManagerProvider);
  }

  public static SetupManager newInstance(Context context, SettingsRepository settingsRepository,
      AAWDeviceManager aawDeviceManager) {
    return new SetupManager(context, settingsRepository, aawDeviceManager);
  }
}
