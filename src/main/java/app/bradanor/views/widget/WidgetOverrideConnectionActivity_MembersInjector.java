/*
 * Assigns an AAWDeviceManager to the deviceManager field of a WidgetOverrideConnectionActivity.
 * create stores the provider. injectMembers asks it for one manager per call and passes it to the
 * static injectDeviceManager, which sets the field directly, so that field needs at least package
 * access in the activity.
 */
package app.bradanor.views.widget;

import app.bradanor.manager.AAWDeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetOverrideConnectionActivity_MembersInjector implements MembersInjector<WidgetOverrideConnectionActivity> {
  private final Provider<AAWDeviceManager> deviceManagerProvider;

  public WidgetOverrideConnectionActivity_MembersInjector(
      Provider<AAWDeviceManager> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<WidgetOverrideConnectionActivity> create(
      Provider<AAWDeviceManager> deviceManagerProvider) {
    return new WidgetOverrideConnectionActivity_MembersInjector(deviceManagerProvider);
  }

  @Override
  public void injectMembers(WidgetOverrideConnectionActivity instance) {
    // A new provider call happens for every activity instance that is injected.
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectDeviceManager(WidgetOverrideConnectionActivity instance,
      AAWDeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
