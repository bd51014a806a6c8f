/*
 * Declares the one method that SingletonC implements to fill an AAWApplication's dependencies.
 */
package app.bradanor;

public interface AAWApplication_GeneratedInjector {
  void injectAAWApplication(AAWApplication application);
}
