/*
 * Hands out the FavoriteStopsRepository returned by
 * ApplicationModule.provideFavoriteStopsRepository, which takes no dependencies; a null return is
 * rejected.
 */
package com.obvaza.transportzt.injection.app;

import com.obvaza.transportzt.data.repository.FavoriteStopsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFavoriteStopsRepositoryFactory implements Factory<FavoriteStopsRepository> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFavoriteStopsRepositoryFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FavoriteStopsRepository get() {
    // Any reuse of one repository depends on the module, since this call is repeated on every
    // get(); a null return throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFavoriteStopsRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoriteStopsRepository> create(ApplicationModule module) {
    return new ApplicationModule_ProvideFavoriteStopsRepositoryFactory(module);
  }
}
