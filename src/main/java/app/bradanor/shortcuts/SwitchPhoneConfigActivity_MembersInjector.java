/*
 * Supplies a SwitchPhoneConfigActivity with an AAWDeviceManager and a TranslationManager once the
 * activity object exists. The constructor and create only keep the two providers. injectMembers
 * resolves them, device manager first, and hands each value to a static setter that writes the
 * activity's field directly.
 */
package app.bradanor.shortcuts;

import app.bradanor.manager.AAWDeviceManager;
import app.bradanor.manager.crowdin.TranslationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * @see SwitchPhoneConfigActivity
 */
public final class SwitchPhoneConfigActivity_MembersInjector implements MembersInjector<SwitchPhoneConfigActivity> {
    private final Provider<AAWDeviceManager> deviceManagerProvider;

    private final Provider<TranslationManager> translationManagerProvider;

    public SwitchPhoneConfigActivity_MembersInjector(Provider<AAWDeviceManager> deviceManagerProvider,
        Provider<TranslationManager> translationManagerProvider) {
        this.deviceManagerProvider = deviceManagerProvider;
        this.translationManagerProvider = translationManagerProvider;
    }

    /**
     * Both providers are resolved on every call; if the second one throws, the device manager
     * stays assigned.
     */
    @Override
    public void injectMembers(SwitchPhoneConfigActivity instance) {
        injectDeviceManager(instance, deviceManagerProvider.get());
        injectTranslationManager(instance, translationManagerProvider.get());
    }

    public static MembersInjector<SwitchPhoneConfigActivity> create(
        Provider<AAWDeviceManager> deviceManagerProvider,
        Provider<TranslationManager> translationManagerProvider) {
        return new SwitchPhoneConfigActivity_MembersInjector(deviceManagerProvider, translationManagerProvider);
    }

    /**
     * Can be called on its own to set just this field, because it is static and needs no injector
     * instance.
     */
    public static void injectDeviceManager(SwitchPhoneConfigActivity instance,
        AAWDeviceManager deviceManager) {
        instance.deviceManager = deviceManager;
    }

    public static void injectTranslationManager(SwitchPhoneConfigActivity instance,
        TranslationManager translationManager) {
        instance.translationManager = translationManager;
    }
}
