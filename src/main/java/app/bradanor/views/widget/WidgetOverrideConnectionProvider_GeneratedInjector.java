/*
 * Declares the entry point that fills WidgetOverrideConnectionProvider's injected fields.
 */
package app.bradanor.views.widget;

public interface WidgetOverrideConnectionProvider_GeneratedInjector {
  void injectWidgetOverrideConnectionProvider(
      WidgetOverrideConnectionProvider widgetOverrideConnectionProvider);
}
