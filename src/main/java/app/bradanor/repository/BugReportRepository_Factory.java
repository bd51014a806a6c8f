/*
 * Creates BugReportRepository objects for Dagger from a provided Context; get() asks the stored
 * provider on each call and passes its result to newInstance.
 */
package app.bradanor.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see BugReportRepository
 */
public final class BugReportRepository_Factory implements Factory<BugReportRepository> {
    private final Provider<Context> contextProvider;

    public BugReportRepository_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public BugReportRepository get() {
        // Nothing is cached here: each call builds a new repository, and the Context is resolved
        // only now, not when the factory was constructed.
        return newInstance(contextProvider.get());
    }

    public static BugReportRepository_Factory create(Provider<Context> contextProvider) {
        return new BugReportRepository_Factory(contextProvider);
    }

    public static BugReportRepository newInstance(Context context) {
        return new BugReportRepository(context);
    }

}
