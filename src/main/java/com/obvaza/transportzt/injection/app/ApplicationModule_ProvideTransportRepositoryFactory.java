/*
 * Supplies the TransportRepository created by ApplicationModule.provideTransportRepository; as a
 * Factory it is also a Provider, the type that other factories in this package take for their
 * repository input.
 */
package com.obvaza.transportzt.injection.app;

import com.obvaza.transportzt.data.repository.TransportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTransportRepositoryFactory implements Factory<TransportRepository> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTransportRepositoryFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TransportRepository get() {
    // Repeated on every get() with no caching; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTransportRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransportRepository> create(ApplicationModule module) {
    return new ApplicationModule_ProvideTransportRepositoryFactory(module);
  }
}
