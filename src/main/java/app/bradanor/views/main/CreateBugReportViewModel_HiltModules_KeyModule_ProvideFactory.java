/*
 * Supplies the boolean from KeyModule.provide, always true, through one shared factory object.
 */
package app.bradanor.views.main;

import dagger.internal.Factory;

public final class CreateBugReportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreateBugReportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreateBugReportViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE once, when create() first touches this holder class, so every
   * create() call returns that same object.
   */
  private static final class InstanceHolder {
    private static final CreateBugReportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateBugReportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
