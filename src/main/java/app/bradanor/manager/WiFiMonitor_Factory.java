/*
 * Builds WiFiMonitor objects that pair an AAWNetworkManager with an AAWDeviceManager. Both arrive
 * as providers and are resolved only when get runs, network manager first. They are then handed to
 * newInstance, which calls the WiFiMonitor constructor.
 */
package app.bradanor.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WiFiMonitor_Factory implements Factory<WiFiMonitor> {
  private final Provider<AAWNetworkManager> networkManagerProvider;

  private final Provider<AAWDeviceManager> deviceManagerProvider;

  public WiFiMonitor_Factory(Provider<AAWNetworkManager> networkManagerProvider,
      Provider<AAWDeviceManager> deviceManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  /**
   * No instance is kept, so two calls give two monitors, each holding whatever the providers
   * return at that moment.
   */
  @Override
  public WiFiMonitor get() {
    return newInstance(networkManagerProvider.get(), deviceManagerProvider.get());
  }

  public static WiFiMonitor_Factory create(Provider<AAWNetworkManager> networkManagerProvider,
      Provider<AAWDeviceManager> deviceManagerProvider) {
    return new WiFiMonitor_Factory(networkManagerProvider, deviceManagerProvider);
  }

  public static WiFiMonitor newInstance(AAWNetworkManager networkManager,
      AAWDeviceManager deviceManager) {
    return new WiFiMonitor(networkManager, deviceManager);
  }
}
