/*
 * Registers OverrideConnectionViewModel with Hilt's ViewModel support through two Dagger modules.
 * KeyModule adds the class's fully qualified name to a set of strings. BindsModule puts the view
 * model into a map of ViewModel keyed by that same name.
 */
package app.bradanor.views.widget;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OverrideConnectionViewModel_HiltModules {
  /**
   * The private constructor blocks instances, because the outer class only groups the two modules.
   */
  private OverrideConnectionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal must stay identical to the StringKey on the binding below, or the key set and
      // the map entry no longer match.
      return "app.bradanor.views.widget.OverrideConnectionViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("app.bradanor.views.widget.OverrideConnectionViewModel")
    public abstract ViewModel binds(OverrideConnectionViewModel vm);
  }
}
