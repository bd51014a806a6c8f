/*
 * Supplies the true flag from WifiSettingsViewModel_HiltModules.KeyModule as a Factory, using one
 * shared factory instance.
 */
package app.bradanor.views.main.settings;

import dagger.internal.Factory;

public final class WifiSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WifiSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same object, held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WifiSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE once, the first time create touches this holder class, even if calls
   * race.
   */
  private static final class InstanceHolder {
    private static final WifiSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WifiSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
