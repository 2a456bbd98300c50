/*
 * Supplies the Logger from ApplicationModule.provideLogger, throwing NullPointerException if the
 * module returns null.
 */
package com.obvaza.transportzt.injection.app;

import com.obvaza.transportzt.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLoggerFactory implements Factory<Logger> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLoggerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Logger get() {
    // Called afresh on each get(); whether one Logger is shared depends on the module method.
    return Preconditions.checkNotNull(
        module.provideLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Logger> create(ApplicationModule module) {
    return new ApplicationModule_ProvideLoggerFactory(module);
  }
}
