/*
 * Copies four dependencies into fields of an AAWApplication. The constructor or create stores one
 * Provider per dependency. injectMembers calls each provider's get once per pass and hands the
 * result to a static setter that writes the field directly. The setters do no checks, so a null
 * from a provider is stored as is, and the fields must be visible within app.bradanor.
 */
package app.bradanor;

import androidx.hilt.work.HiltWorkerFactory;

import app.bradanor.manager.AACertManager;
import app.bradanor.manager.AAWDeviceManager;
import app.bradanor.manager.crowdin.TranslationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AAWApplication_MembersInjector implements MembersInjector<AAWApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<AACertManager> aaCertManagerProvider;

  private final Provider<TranslationManager> translationManagerProvider;

  private final Provider<AAWDeviceManager> deviceManagerProvider;

  public AAWApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<AACertManager> aaCertManagerProvider,
      Provider<TranslationManager> translationManagerProvider,
      Provider<AAWDeviceManager> deviceManagerProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.aaCertManagerProvider = aaCertManagerProvider;
    this.translationManagerProvider = translationManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  /**
   * Same as the constructor, and it only stores the providers, so no dependency is resolved until
   * injectMembers runs.
   */
  public static MembersInjector<AAWApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<AACertManager> aaCertManagerProvider,
      Provider<TranslationManager> translationManagerProvider,
      Provider<AAWDeviceManager> deviceManagerProvider) {
    return new AAWApplication_MembersInjector(workerFactoryProvider, aaCertManagerProvider, translationManagerProvider, deviceManagerProvider);
  }

  /**
   * Order is HiltWorkerFactory, AACertManager, TranslationManager, then AAWDeviceManager. If one
   * get throws, the fields after it are left unset.
   */
  @Override
  public void injectMembers(AAWApplication instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectAaCertManager(instance, aaCertManagerProvider.get());
    injectTranslationManager(instance, translationManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  /**
   * Each static setter writes one field and can be called on its own without resolving the other
   * providers.
   */
  public static void injectWorkerFactory(AAWApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectAaCertManager(AAWApplication instance, AACertManager aaCertManager) {
    instance.aaCertManager = aaCertManager;
  }

  public static void injectTranslationManager(AAWApplication instance,
      TranslationManager translationManager) {
    instance.translationManager = translationManager;
  }

  public static void injectDeviceManager(AAWApplication instance, AAWDeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
