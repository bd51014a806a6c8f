/*
 * Injects the single AAWDeviceManager dependency into a SwitchPhoneStartupActivity. The provider
 * is kept at construction and resolved only when injectMembers runs, then written straight into
 * the activity's deviceManager field.
 */
package app.bradanor.shortcuts;

import app.bradanor.manager.AAWDeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * @see SwitchPhoneStartupActivity
 */
public final class SwitchPhoneStartupActivity_MembersInjector implements MembersInjector<SwitchPhoneStartupActivity> {
    private final Provider<AAWDeviceManager> deviceManagerProvider;

    public SwitchPhoneStartupActivity_MembersInjector(
        Provider<AAWDeviceManager> deviceManagerProvider) {
        this.deviceManagerProvider = deviceManagerProvider;
    }

    @Override
    public void injectMembers(SwitchPhoneStartupActivity instance) {
        // One provider lookup per call; injecting again resolves the provider anew and overwrites
        // the field.
        injectDeviceManager(instance, deviceManagerProvider.get());
    }

    public static MembersInjector<SwitchPhoneStartupActivity> create(
        Provider<AAWDeviceManager> deviceManagerProvider) {
        return new SwitchPhoneStartupActivity_MembersInjector(deviceManagerProvider);
    }

    public static void injectDeviceManager(SwitchPhoneStartupActivity instance,
        AAWDeviceManager deviceManager) {
        // No null check is made on the value.
        instance.deviceManager = deviceManager;
    }
}
