/*
 * Exposes the true flag from PairAAWViewModel_HiltModules.KeyModule through one shared Factory
 * instance.
 */
package app.bradanor.views.setup.device;

import dagger.internal.Factory;

public final class PairAAWViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PairAAWViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single holder-owned instance; the holder class is initialised on the first call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PairAAWViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PairAAWViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PairAAWViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
