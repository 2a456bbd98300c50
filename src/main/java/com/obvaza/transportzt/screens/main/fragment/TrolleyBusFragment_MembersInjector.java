/*
 * Assigns the transport repository field of an existing TrolleyBusFragment from a provider kept
 * since create or construction.
 */
package com.obvaza.transportzt.screens.main.fragment;

import com.obvaza.transportzt.data.repository.TransportRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of TrolleyBusFragment from their providers; each injectMembers call takes a
 * new value from every provider.
 */
public final class TrolleyBusFragment_MembersInjector implements MembersInjector<TrolleyBusFragment> {
  private final Provider<TransportRepository> transportRepositoryProvider;

  public TrolleyBusFragment_MembersInjector(Provider<TransportRepository> transportRepositoryProvider) {
    // Runs only when assertions are enabled, so in a normal run it does not stop a null provider.
    assert transportRepositoryProvider != null;
    this.transportRepositoryProvider = transportRepositoryProvider;
  }

  public static MembersInjector<TrolleyBusFragment> create(Provider<TransportRepository> transportRepositoryProvider) {
    return new TrolleyBusFragment_MembersInjector(transportRepositoryProvider);
  }

  @Override
  public void injectMembers(TrolleyBusFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is set from a fresh get on each call; an exception from the provider leaves the
    // old value in place.
    instance.transportRepository = transportRepositoryProvider.get();
  }
}
