/*
 * Registers PairAAWViewModel with Hilt under one class key. BindsModule maps the key to the
 * injected instance, and KeyModule maps it to a true flag marking the class injectable.
 */
package app.bradanor.views.setup.device;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PairAAWViewModel_HiltModules {
  private PairAAWViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * LazyClassKey stores the class by name, so the map can be built without loading
     * PairAAWViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PairAAWViewModel.class)
    public abstract ViewModel binds(PairAAWViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PairAAWViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
