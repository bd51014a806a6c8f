/*
 * Creates AutoConnectionDetector objects, each built from a Context taken from the stored
 * provider. get resolves that provider at call time and delegates to newInstance, so every call
 * yields a new detector. create only stores the provider without resolving it.
 */
package app.bradanor.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoConnectionDetector_Factory implements Factory<AutoConnectionDetector> {
  private final Provider<Context> contextProvider;

  public AutoConnectionDetector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AutoConnectionDetector get() {
    return newInstance(contextProvider.get());
  }

  public static AutoConnectionDetector_Factory create(Provider<Context> contextProvider) {
    return new AutoConnectionDetector_Factory(contextProvider);
  }

  public static AutoConnectionDetector newInstance(Context context) {
    return new AutoConnectionDetector(context);
  }
}
