/*
 * Constructs SwitchPhoneViewModel for Dagger by resolving an AAWDeviceManager from the stored
 * provider and passing it to the view model's constructor through newInstance.
 */
package app.bradanor.shortcuts;

import app.bradanor.manager.AAWDeviceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see SwitchPhoneViewModel
 */
public final class SwitchPhoneViewModel_Factory implements Factory<SwitchPhoneViewModel> {
    private final Provider<AAWDeviceManager> deviceManagerProvider;

    public SwitchPhoneViewModel_Factory(Provider<AAWDeviceManager> deviceManagerProvider) {
        this.deviceManagerProvider = deviceManagerProvider;
    }

    @Override
    public SwitchPhoneViewModel get() {
        // Builds a new view model on every call; this factory keeps no instance of its own.
        return newInstance(deviceManagerProvider.get());
    }

    public static SwitchPhoneViewModel_Factory create(
        Provider<AAWDeviceManager> deviceManagerProvider) {
        return new SwitchPhoneViewModel_Factory(deviceManagerProvider);
    }

    public static SwitchPhoneViewModel newInstance(AAWDeviceManager deviceManager) {
        return new SwitchPhoneViewModel(deviceManager);
    }
}
