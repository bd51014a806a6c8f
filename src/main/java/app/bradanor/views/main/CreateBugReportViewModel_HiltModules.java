/*
 * Registers CreateBugReportViewModel under its class key in two maps: BindsModule puts the view
 * model into the map of ViewModel values, and KeyModule puts the constant true under the same key
 * into a map of booleans.
 */
package app.bradanor.views.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CreateBugReportViewModel_HiltModules {
  private CreateBugReportViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CreateBugReportViewModel.class)
    public abstract ViewModel binds(CreateBugReportViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreateBugReportViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
