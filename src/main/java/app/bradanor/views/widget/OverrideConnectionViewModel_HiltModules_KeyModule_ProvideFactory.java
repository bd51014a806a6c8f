/*
 * Exposes the string from KeyModule.provide as a Dagger Factory. create hands out one shared
 * instance held in a nested holder class, which Java initializes on first access.
 */
package app.bradanor.views.widget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OverrideConnectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OverrideConnectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null. Here provide returns a string
    // literal, so the check always passes.
    return Preconditions.checkNotNullFromProvides(OverrideConnectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OverrideConnectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OverrideConnectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
