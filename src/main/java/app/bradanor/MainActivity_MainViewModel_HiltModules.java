/*
 * Registers MainActivity.MainViewModel in Hilt's ViewModel maps. BindsModule, installed in
 * ViewModelC, maps the class to the instance. KeyModule, installed in ActivityRetainedC, maps the
 * same class to true.
 */
package app.bradanor;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainActivity_MainViewModel_HiltModules {
  private MainActivity_MainViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MainActivity.MainViewModel.class)
    public abstract ViewModel binds(MainActivity.MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MainActivity.MainViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
