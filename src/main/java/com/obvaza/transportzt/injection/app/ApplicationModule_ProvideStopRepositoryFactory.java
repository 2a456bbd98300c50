/*
 * Supplies the StopRepository produced by ApplicationModule.provideStopRepository, throwing
 * NullPointerException when the module yields null.
 */
package com.obvaza.transportzt.injection.app;

import com.obvaza.transportzt.data.repository.StopRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideStopRepositoryFactory implements Factory<StopRepository> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideStopRepositoryFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StopRepository get() {
    return Preconditions.checkNotNull(
        module.provideStopRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation point, identical in effect to the constructor.
   */
  public static Factory<StopRepository> create(ApplicationModule module) {
    return new ApplicationModule_ProvideStopRepositoryFactory(module);
  }
}
