/*
 * Declares the entry point that fills WidgetForceConnectActivity's injected fields.
 */
package app.bradanor.views.widget;

public interface WidgetForceConnectActivity_GeneratedInjector {
  void injectWidgetForceConnectActivity(WidgetForceConnectActivity widgetForceConnectActivity);
}
