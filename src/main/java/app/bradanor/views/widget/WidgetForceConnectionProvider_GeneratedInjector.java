/*
 * Declares the entry point that fills WidgetForceConnectionProvider's injected fields.
 */
package app.bradanor.views.widget;

public interface WidgetForceConnectionProvider_GeneratedInjector {
  void injectWidgetForceConnectionProvider(
      WidgetForceConnectionProvider widgetForceConnectionProvider);
}
