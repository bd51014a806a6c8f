/*
 * Declares the entry point that fills WidgetOverrideConnectionActivity's injected fields.
 */
package app.bradanor.views.widget;

public interface WidgetOverrideConnectionActivity_GeneratedInjector {
  void injectWidgetOverrideConnectionActivity(
      WidgetOverrideConnectionActivity widgetOverrideConnectionActivity);
}
