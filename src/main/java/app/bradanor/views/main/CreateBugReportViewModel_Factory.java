/*
 * Builds CreateBugReportViewModel objects for injection: a device-manager Provider is stored
 * through the constructor or create(), and each get() call fetches a device manager from it and
 * passes it to newInstance, which calls the view model constructor.
 */
package app.bradanor.views.main;

import app.bradanor.manager.AAWDeviceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateBugReportViewModel_Factory implements Factory<CreateBugReportViewModel> {
  private final Provider<AAWDeviceManager> deviceManagerProvider;

  public CreateBugReportViewModel_Factory(Provider<AAWDeviceManager> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public CreateBugReportViewModel get() {
    // Returns a new view model on every call.
    return newInstance(deviceManagerProvider.get());
  }

  public static CreateBugReportViewModel_Factory create(
      Provider<AAWDeviceManager> deviceManagerProvider) {
    return new CreateBugReportViewModel_Factory(deviceManagerProvider);
  }

  public static CreateBugReportViewModel newInstance(AAWDeviceManager deviceManager) {
    return new CreateBugReportViewModel(deviceManager);
  }
}
