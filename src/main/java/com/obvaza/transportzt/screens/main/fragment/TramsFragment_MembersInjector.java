/*
 * Supplies the transport repository to a TramsFragment that the caller has already created; the
 * constructor keeps the single provider, and every injectMembers call queries it.
 */
package com.obvaza.transportzt.screens.main.fragment;

import com.obvaza.transportzt.data.repository.TransportRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of TramsFragment from their providers; each injectMembers call takes a
 * new value from every provider.
 */
public final class TramsFragment_MembersInjector implements MembersInjector<TramsFragment> {
  private final Provider<TransportRepository> transportRepositoryProvider;

  public TramsFragment_MembersInjector(Provider<TransportRepository> transportRepositoryProvider) {
    // Checked only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException in injectMembers.
    assert transportRepositoryProvider != null;
    this.transportRepositoryProvider = transportRepositoryProvider;
  }

  public static MembersInjector<TramsFragment> create(Provider<TransportRepository> transportRepositoryProvider) {
    return new TramsFragment_MembersInjector(transportRepositoryProvider);
  }

  @Override
  public void injectMembers(TramsFragment instance) {
    if (instance == null) {
      // Rejects a null fragment before the provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.transportRepository = transportRepositoryProvider.get();
  }
}
