/*
 * Supplies the RoutesRepository obtained from ApplicationModule.provideRoutesRepository, turning a
 * null return into a NullPointerException.
 */
package com.obvaza.transportzt.injection.app;

import com.obvaza.transportzt.data.repository.RoutesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideRoutesRepositoryFactory implements Factory<RoutesRepository> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRoutesRepositoryFactory(ApplicationModule module) {
    // With assertions disabled, a null module passes here and fails only when get() dereferences
    // it.
    assert module != null;
    this.module = module;
  }

  @Override
  public RoutesRepository get() {
    return Preconditions.checkNotNull(
        module.provideRoutesRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RoutesRepository> create(ApplicationModule module) {
    return new ApplicationModule_ProvideRoutesRepositoryFactory(module);
  }
}
