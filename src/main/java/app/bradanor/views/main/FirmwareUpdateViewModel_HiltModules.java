/*
 * Registers FirmwareUpdateViewModel under its class key in two maps: BindsModule maps the key to
 * the view model as a ViewModel, and KeyModule maps the same key to true.
 */
package app.bradanor.views.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FirmwareUpdateViewModel_HiltModules {
  private FirmwareUpdateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body: the bound value is whatever the container builds for
     * FirmwareUpdateViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FirmwareUpdateViewModel.class)
    public abstract ViewModel binds(FirmwareUpdateViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FirmwareUpdateViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
