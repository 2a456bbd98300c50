/*
 * Gives an existing FilterItemFactory its transport repository, held as one provider from
 * construction and read each time injectMembers runs.
 */
package com.obvaza.transportzt.screens.transport.tracking.filter.factory;

import com.obvaza.transportzt.data.repository.TransportRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of FilterItemFactory from their providers; each injectMembers call takes a
 * new value from every provider.
 */
public final class FilterItemFactory_MembersInjector implements MembersInjector<FilterItemFactory> {
  private final Provider<TransportRepository> transportRepositoryProvider;

  public FilterItemFactory_MembersInjector(Provider<TransportRepository> transportRepositoryProvider) {
    // Runs only with assertions enabled; otherwise a null provider fails when injectMembers calls
    // get.
    assert transportRepositoryProvider != null;
    this.transportRepositoryProvider = transportRepositoryProvider;
  }

  public static MembersInjector<FilterItemFactory> create(Provider<TransportRepository> transportRepositoryProvider) {
    return new FilterItemFactory_MembersInjector(transportRepositoryProvider);
  }

  @Override
  public void injectMembers(FilterItemFactory instance) {
    // A null factory throws before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Replaces the field on each call; a provider exception leaves it unchanged.
    instance.transportRepository = transportRepositoryProvider.get();
  }
}
