/*
 * Builds AACertManager objects from three providers: a Context, a BackendAPI and a WorkManager.
 * The constructor and create only store the providers. Nothing is resolved until get pulls one
 * value from each provider and hands them to newInstance.
 */
package app.bradanor.manager;

import android.content.Context;

import androidx.work.WorkManager;

import app.bradanor.api.BackendAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AACertManager_Factory implements Factory<AACertManager> {
  private final Provider<Context> contextProvider;

  private final Provider<BackendAPI> backendAPIProvider;

  private final Provider<WorkManager> workManagerProvider;

  public AACertManager_Factory(Provider<Context> contextProvider,
      Provider<BackendAPI> backendAPIProvider, Provider<WorkManager> workManagerProvider) {
    this.contextProvider = contextProvider;
    this.backendAPIProvider = backendAPIProvider;
    this.workManagerProvider = workManagerProvider;
  }

  /**
   * Each call resolves all three providers again and constructs a new AACertManager. This class
   * caches nothing, so any reuse of a dependency depends on what its provider returns.
   */
  @Override
  public AACertManager get() {
    return newInstance(contextProvider.get(), backendAPIProvider.get(), workManagerProvider.get());
  }

  public static AACertManager_Factory create(Provider<Context> contextProvider,
      Provider<BackendAPI> backendAPIProvider, Provider<WorkManager> workManagerProvider) {
    return new AACertManager_Factory(contextProvider, backendAPIProvider, workManagerProvider);
  }

  public static AACertManager newInstance(Context context, BackendAPI backendAPI,
      WorkManager workManager) {
    return new AACertManager(context, backendAPI, workManager);
  }
}
