/*
 * Supplies KeyModule's constant true as a Dagger Factory. create returns one shared instance held
 * by InstanceHolder, which is built when that holder class is first used.
 */
package app.bradanor;

import dagger.internal.Factory;

public final class MainActivity_MainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MainActivity_MainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MainActivity_MainViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MainActivity_MainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainActivity_MainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
