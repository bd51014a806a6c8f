/*
 * Supplies DeviceRepository instances to Dagger by resolving a Context from the held provider and
 * passing it to the repository constructor through newInstance.
 */
package app.bradanor.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see DeviceRepository
 */
public final class DeviceRepository_Factory implements Factory<DeviceRepository> {
    private final Provider<Context> contextProvider;

    public DeviceRepository_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DeviceRepository get() {
        // Each call produces a fresh repository, and the provider is asked for a Context only at
        // this point.
        return newInstance(contextProvider.get());
    }

    public static DeviceRepository_Factory create(Provider<Context> contextProvider) {
        return new DeviceRepository_Factory(contextProvider);
    }

    public static DeviceRepository newInstance(Context context) {
        return new DeviceRepository(context);
    }

}
