/*
 * Assigns an AAWDeviceManager to the deviceManager field of a WidgetForceConnectionProvider.
 * create keeps the provider. injectMembers asks it for one manager per call and hands that manager
 * to the static injectDeviceManager, which writes the field directly, so that field must not be
 * private.
 */
package app.bradanor.views.widget;

import app.bradanor.manager.AAWDeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetForceConnectionProvider_MembersInjector implements MembersInjector<WidgetForceConnectionProvider> {
  private final Provider<AAWDeviceManager> deviceManagerProvider;

  public WidgetForceConnectionProvider_MembersInjector(
      Provider<AAWDeviceManager> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<WidgetForceConnectionProvider> create(
      Provider<AAWDeviceManager> deviceManagerProvider) {
    return new WidgetForceConnectionProvider_MembersInjector(deviceManagerProvider);
  }

  @Override
  public void injectMembers(WidgetForceConnectionProvider instance) {
    // The manager is obtained each time injectMembers runs, not once when the injector is created.
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectDeviceManager(WidgetForceConnectionProvider instance,
      AAWDeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
