/*
 * Builds an OverrideConnectionViewModel whose only dependency is an AAWDeviceManager. create
 * stores the provider, get asks it for one manager per call, and newInstance calls the view model
 * constructor, so each get yields a new view model.
 */
package app.bradanor.views.widget;

import app.bradanor.manager.AAWDeviceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverrideConnectionViewModel_Factory implements Factory<OverrideConnectionViewModel> {
  private final Provider<AAWDeviceManager> deviceManagerProvider;

  public OverrideConnectionViewModel_Factory(Provider<AAWDeviceManager> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public OverrideConnectionViewModel get() {
    // The manager is fetched at the moment of construction, not when the factory itself is built.
    return newInstance(deviceManagerProvider.get());
  }

  public static OverrideConnectionViewModel_Factory create(
      Provider<AAWDeviceManager> deviceManagerProvider) {
    return new OverrideConnectionViewModel_Factory(deviceManagerProvider);
  }

  public static OverrideConnectionViewModel newInstance(AAWDeviceManager deviceManager) {
    return new OverrideConnectionViewModel(deviceManager);
  }
}
