/*
 * Builds a PairAAWViewModel from a stored device manager provider. Each get call asks the provider
 * again and passes the result to the constructor.
 */
package app.bradanor.views.setup.device;

import app.bradanor.manager.AAWDeviceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairAAWViewModel_Factory implements Factory<PairAAWViewModel> {
  private final Provider<AAWDeviceManager> deviceManagerProvider;

  public PairAAWViewModel_Factory(Provider<AAWDeviceManager> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public PairAAWViewModel get() {
    // Whether repeated calls share one manager depends on the provider's scope, not on this
    // factory.
    return newInstance(deviceManagerProvider.get());
  }

  public static PairAAWViewModel_Factory create(Provider<AAWDeviceManager> deviceManagerProvider) {
    return new PairAAWViewModel_Factory(deviceManagerProvider);
  }

  public static PairAAWViewModel newInstance(AAWDeviceManager deviceManager) {
    return new PairAAWViewModel(deviceManager);
  }
}
