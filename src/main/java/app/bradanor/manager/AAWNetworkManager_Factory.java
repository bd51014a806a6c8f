/*
 * Creates AAWNetworkManager objects whose only dependency is a Context taken from the stored
 * provider. get resolves that provider on each call and builds a new manager through newInstance,
 * while create just wraps a provider.
 */
package app.bradanor.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AAWNetworkManager_Factory implements Factory<AAWNetworkManager> {
  private final Provider<Context> contextProvider;

  public AAWNetworkManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AAWNetworkManager get() {
    return newInstance(contextProvider.get());
  }

  public static AAWNetworkManager_Factory create(Provider<Context> contextProvider) {
    return new AAWNetworkManager_Factory(contextProvider);
  }

  public static AAWNetworkManager newInstance(Context context) {
    return new AAWNetworkManager(context);
  }
}
