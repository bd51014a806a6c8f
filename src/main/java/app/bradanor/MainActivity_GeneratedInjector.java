/*
 * Declares the method ActivityC implements to fill a MainActivity's dependencies.
 */
package app.bradanor;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
