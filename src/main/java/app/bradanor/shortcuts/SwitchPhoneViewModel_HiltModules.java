/*
 * Registers SwitchPhoneViewModel in two Dagger map multibindings, both keyed lazily by its class.
 * BindsModule maps that key to the view model itself, and KeyModule maps the same key to the value
 * true.
 */
package app.bradanor.shortcuts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SwitchPhoneViewModel_HiltModules {
    /**
     * The private constructor keeps the class from being created, since it only groups the two
     * nested modules.
     */
    private SwitchPhoneViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(SwitchPhoneViewModel.class)
        public abstract ViewModel binds(SwitchPhoneViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(SwitchPhoneViewModel.class)
        public static boolean provide() {
            return true;
        }
    }
}
