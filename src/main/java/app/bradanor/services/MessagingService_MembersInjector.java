/*
 * Fills a MessagingService's WorkManager and AAWDeviceManager fields after the object is
 * constructed. The constructor stores both providers, and they are resolved only inside
 * injectMembers, work manager first, then device manager. The static setters each assign one field
 * by direct field access.
 */
package app.bradanor.services;

import androidx.work.WorkManager;

import app.bradanor.manager.AAWDeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * @see MessagingService
 */
public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
    private final Provider<WorkManager> workManagerProvider;

    private final Provider<AAWDeviceManager> aawDeviceManagerProvider;

    public MessagingService_MembersInjector(Provider<WorkManager> workManagerProvider,
        Provider<AAWDeviceManager> aawDeviceManagerProvider) {
        this.workManagerProvider = workManagerProvider;
        this.aawDeviceManagerProvider = aawDeviceManagerProvider;
    }

    /**
     * Each call re-queries both providers, so repeated injection replaces the existing references.
     */
    @Override
    public void injectMembers(MessagingService instance) {
        injectWorkManager(instance, workManagerProvider.get());
        injectAawDeviceManager(instance, aawDeviceManagerProvider.get());
    }

    public static MembersInjector<MessagingService> create(
        Provider<WorkManager> workManagerProvider,
        Provider<AAWDeviceManager> aawDeviceManagerProvider) {
        return new MessagingService_MembersInjector(workManagerProvider, aawDeviceManagerProvider);
    }

    /**
     * Direct assignment needs the target field to be visible within the package; the value is not
     * checked.
     */
    public static void injectWorkManager(MessagingService instance, WorkManager workManager) {
        instance.workManager = workManager;
    }

    public static void injectAawDeviceManager(MessagingService instance,
        AAWDeviceManager aawDeviceManager) {
        instance.aawDeviceManager = aawDeviceManager;
    }
}
