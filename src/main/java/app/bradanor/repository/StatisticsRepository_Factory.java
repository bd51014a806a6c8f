/*
 * Builds StatisticsRepository objects for Dagger; the constructor and create only keep the Context
 * provider, and get() resolves it and delegates to newInstance.
 */
package app.bradanor.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see StatisticsRepository
 */
public final class StatisticsRepository_Factory implements Factory<StatisticsRepository> {
    private final Provider<Context> contextProvider;

    public StatisticsRepository_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public StatisticsRepository get() {
        // No instance is reused: every call constructs a new repository from whatever Context the
        // provider returns at that moment.
        return newInstance(contextProvider.get());
    }

    public static StatisticsRepository_Factory create(Provider<Context> contextProvider) {
        return new StatisticsRepository_Factory(contextProvider);
    }

    public static StatisticsRepository newInstance(Context context) {
        return new StatisticsRepository(context);
    }

}
