/*
 * Exposes KeyModule.provide() as a Factory<Boolean>: get() boxes the module's constant result, and
 * create() returns one shared instance.
 */
package app.bradanor.shortcuts;

import dagger.internal.Factory;

/**
 * @see SwitchPhoneViewModel_HiltModules.KeyModule#provide()
 */
public final class SwitchPhoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static SwitchPhoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return SwitchPhoneViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE on the first call to create(), without explicit
     * locking.
     */
    private static final class InstanceHolder {
        private static final SwitchPhoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SwitchPhoneViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
