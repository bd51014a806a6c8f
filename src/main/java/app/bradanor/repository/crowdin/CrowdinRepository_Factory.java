/*
 * Produces CrowdinRepository instances for Dagger; get() resolves a Context from the stored
 * provider and hands it to newInstance, which calls the constructor.
 */
package app.bradanor.repository.crowdin;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see CrowdinRepository
 */
public final class CrowdinRepository_Factory implements Factory<CrowdinRepository> {
    private final Provider<Context> contextProvider;

    public CrowdinRepository_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CrowdinRepository get() {
        // Each call returns a new repository; the Context is looked up only now, not at factory
        // construction.
        return newInstance(contextProvider.get());
    }

    public static CrowdinRepository_Factory create(Provider<Context> contextProvider) {
        return new CrowdinRepository_Factory(contextProvider);
    }

    public static CrowdinRepository newInstance(Context context) {
        return new CrowdinRepository(context);
    }

}
