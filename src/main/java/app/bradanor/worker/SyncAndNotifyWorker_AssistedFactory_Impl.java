/*
 * Implements the assisted factory by forwarding create(context, workerParams) to
 * SyncAndNotifyWorker_Factory.get, which adds the AAWDeviceManager itself. The static create wraps
 * a single Impl in an InstanceFactory, so the returned Provider yields that same object on every
 * get.
 */
package app.bradanor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncAndNotifyWorker_AssistedFactory_Impl implements SyncAndNotifyWorker_AssistedFactory {
  private final SyncAndNotifyWorker_Factory delegateFactory;

  /**
   * The constructor is package-private, so outside code reaches an Impl only through the static
   * create.
   */
  SyncAndNotifyWorker_AssistedFactory_Impl(SyncAndNotifyWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncAndNotifyWorker create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<SyncAndNotifyWorker_AssistedFactory> create(
      SyncAndNotifyWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncAndNotifyWorker_AssistedFactory_Impl(delegateFactory));
  }
}
