/*
 * Creates BTDeviceManager objects from a Context provider. The provider stays unresolved until
 * get, which fetches the Context and passes it to newInstance to make a new BTDeviceManager on
 * each call.
 */
package app.bradanor.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BTDeviceManager_Factory implements Factory<BTDeviceManager> {
  private final Provider<Context> contextProvider;

  public BTDeviceManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BTDeviceManager get() {
    return newInstance(contextProvider.get());
  }

  public static BTDeviceManager_Factory create(Provider<Context> contextProvider) {
    return new BTDeviceManager_Factory(contextProvider);
  }

  public static BTDeviceManager newInstance(Context context) {
    return new BTDeviceManager(context);
  }
}
