/*
 * Assigns an AAWDeviceManager to the deviceManager field of a WidgetForceConnectActivity. create
 * wraps the provider. injectMembers takes one manager from it per call and passes it to the static
 * injectDeviceManager, which writes the field directly, so that field needs at least package
 * access in the activity.
 */
package app.bradanor.views.widget;

import app.bradanor.manager.AAWDeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetForceConnectActivity_MembersInjector implements MembersInjector<WidgetForceConnectActivity> {
  private final Provider<AAWDeviceManager> deviceManagerProvider;

  public WidgetForceConnectActivity_MembersInjector(
      Provider<AAWDeviceManager> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<WidgetForceConnectActivity> create(
      Provider<AAWDeviceManager> deviceManagerProvider) {
    return new WidgetForceConnectActivity_MembersInjector(deviceManagerProvider);
  }

  @Override
  public void injectMembers(WidgetForceConnectActivity instance) {
    // A new provider call happens for each instance being injected.
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectDeviceManager(WidgetForceConnectActivity instance,
      AAWDeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
