/*
 * Registers WifiSettingsViewModel with Hilt under a single class key in two maps. One map holds
 * the bound view-model instance; the other holds a true flag saying the class can be injected.
 */
package app.bradanor.views.main.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WifiSettingsViewModel_HiltModules {
  private WifiSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected instance as a plain ViewModel, so the map value type stays uniform across
     * every view model.
     */
    @Binds
    @IntoMap
    @LazyClassKey(WifiSettingsViewModel.class)
    public abstract ViewModel binds(WifiSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WifiSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
