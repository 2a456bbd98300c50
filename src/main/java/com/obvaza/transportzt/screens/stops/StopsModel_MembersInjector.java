/*
 * Sets the stop repository of an already built StopsModel from a provider that create or the
 * constructor stores.
 */
package com.obvaza.transportzt.screens.stops;

import com.obvaza.transportzt.data.repository.StopRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of StopsModel from their providers; each injectMembers call takes a
 * new value from every provider.
 */
public final class StopsModel_MembersInjector implements MembersInjector<StopsModel> {
  private final Provider<StopRepository> stopRepositoryProvider;

  public StopsModel_MembersInjector(Provider<StopRepository> stopRepositoryProvider) {
    // Active only when the JVM runs with assertions enabled.
    assert stopRepositoryProvider != null;
    this.stopRepositoryProvider = stopRepositoryProvider;
  }

  public static MembersInjector<StopsModel> create(Provider<StopRepository> stopRepositoryProvider) {
    return new StopsModel_MembersInjector(stopRepositoryProvider);
  }

  @Override
  public void injectMembers(StopsModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call replaces the field with the provider's current result; a null model has already
    // been refused above.
    instance.stopRepository = stopRepositoryProvider.get();
  }
}
