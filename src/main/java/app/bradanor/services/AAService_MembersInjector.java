/*
 * Writes four dependencies into an already constructed AAService by assigning its fields directly,
 * so those fields cannot be private. The constructor and create only store the providers, so
 * nothing is resolved until injectMembers runs. injectMembers then asks each provider once and
 * assigns the device manager, network manager, permissions manager and auto-connection detector in
 * that order. The static inject methods let other code set a single field without an injector
 * instance.
 */
package app.bradanor.services;

import app.bradanor.manager.AAWDeviceManager;
import app.bradanor.manager.AAWNetworkManager;
import app.bradanor.manager.AutoConnectionDetector;
import app.bradanor.manager.PermissionsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * @see AAService
 */
public final class AAService_MembersInjector implements MembersInjector<AAService> {
    private final Provider<AAWDeviceManager> aawDeviceManagerProvider;

    private final Provider<AAWNetworkManager> aawNetworkManagerProvider;

    private final Provider<PermissionsManager> permissionsManagerProvider;

    private final Provider<AutoConnectionDetector> autoConnectionDetectorProvider;

    public AAService_MembersInjector(Provider<AAWDeviceManager> aawDeviceManagerProvider,
        Provider<AAWNetworkManager> aawNetworkManagerProvider,
        Provider<PermissionsManager> permissionsManagerProvider,
        Provider<AutoConnectionDetector> autoConnectionDetectorProvider) {
        this.aawDeviceManagerProvider = aawDeviceManagerProvider;
        this.aawNetworkManagerProvider = aawNetworkManagerProvider;
        this.permissionsManagerProvider = permissionsManagerProvider;
        this.autoConnectionDetectorProvider = autoConnectionDetectorProvider;
    }

    /**
     * Each provider is queried on every call, so a provider that builds new objects gives this
     * instance fresh ones; if a provider throws, fields set earlier stay set and later ones are
     * left untouched.
     */
    @Override
    public void injectMembers(AAService instance) {
        injectAawDeviceManager(instance, aawDeviceManagerProvider.get());
        injectAawNetworkManager(instance, aawNetworkManagerProvider.get());
        injectPermissionsManager(instance, permissionsManagerProvider.get());
        injectAutoConnectionDetector(instance, autoConnectionDetectorProvider.get());
    }

    /**
     * Returns the injector typed as MembersInjector, so callers do not depend on the concrete
     * class.
     */
    public static MembersInjector<AAService> create(
        Provider<AAWDeviceManager> aawDeviceManagerProvider,
        Provider<AAWNetworkManager> aawNetworkManagerProvider,
        Provider<PermissionsManager> permissionsManagerProvider,
        Provider<AutoConnectionDetector> autoConnectionDetectorProvider) {
        return new AAService_MembersInjector(aawDeviceManagerProvider, aawNetworkManagerProvider, permissionsManagerProvider, autoConnectionDetectorProvider);
    }

    /**
     * Plain assignment with no null check; a null argument leaves the field null.
     */
    public static void injectAawDeviceManager(AAService instance,
        AAWDeviceManager aawDeviceManager) {
        instance.aawDeviceManager = aawDeviceManager;
    }

    public static void injectAawNetworkManager(AAService instance,
        AAWNetworkManager aawNetworkManager) {
        instance.aawNetworkManager = aawNetworkManager;
    }

    public static void injectPermissionsManager(AAService instance,
        PermissionsManager permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }

    public static void injectAutoConnectionDetector(AAService instance,
        AutoConnectionDetector autoConnectionDetector) {
        instance.autoConnectionDetector = autoConnectionDetector;
    }
}
