/*
 * Assigns an AAWDeviceManager to the deviceManager field of a WidgetOverrideConnectionProvider.
 * create stores the provider. injectMembers takes one manager from it per call and passes it to
 * the static injectDeviceManager, which writes the field directly, so that field must not be
 * private.
 */
package app.bradanor.views.widget;

import app.bradanor.manager.AAWDeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetOverrideConnectionProvider_MembersInjector implements MembersInjector<WidgetOverrideConnectionProvider> {
  private final Provider<AAWDeviceManager> deviceManagerProvider;

  public WidgetOverrideConnectionProvider_MembersInjector(
      Provider<AAWDeviceManager> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<WidgetOverrideConnectionProvider> create(
      Provider<AAWDeviceManager> deviceManagerProvider) {
    return new WidgetOverrideConnectionProvider_MembersInjector(deviceManagerProvider);
  }

  @Override
  public void injectMembers(WidgetOverrideConnectionProvider instance) {
    // The manager is fetched each time injectMembers runs, not once when the injector is created.
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectDeviceManager(WidgetOverrideConnectionProvider instance,
      AAWDeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
