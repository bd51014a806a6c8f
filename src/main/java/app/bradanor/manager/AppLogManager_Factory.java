/*
 * Creates AppLogManager objects from a single WorkManager provider. Each get call resolves the
 * provider and passes the WorkManager to newInstance, which constructs a new AppLogManager. create
 * only wraps the provider, so nothing is resolved until get.
 */
package app.bradanor.manager;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLogManager_Factory implements Factory<AppLogManager> {
  private final Provider<WorkManager> workManagerProvider;

  public AppLogManager_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public AppLogManager get() {
    return newInstance(workManagerProvider.get());
  }

  public static AppLogManager_Factory create(Provider<WorkManager> workManagerProvider) {
    return new AppLogManager_Factory(workManagerProvider);
  }

  public static AppLogManager newInstance(WorkManager workManager) {
    return new AppLogManager(workManager);
  }
}
