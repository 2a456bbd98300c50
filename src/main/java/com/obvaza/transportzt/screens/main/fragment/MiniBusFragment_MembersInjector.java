/*
 * Supplies the transport repository to a MiniBusFragment after construction: create or the
 * constructor stores one provider, and each injectMembers call reads it.
 */
package com.obvaza.transportzt.screens.main.fragment;

import com.obvaza.transportzt.data.repository.TransportRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of MiniBusFragment from their providers; each injectMembers call takes a
 * new value from every provider.
 */
public final class MiniBusFragment_MembersInjector implements MembersInjector<MiniBusFragment> {
  private final Provider<TransportRepository> transportRepositoryProvider;

  public MiniBusFragment_MembersInjector(Provider<TransportRepository> transportRepositoryProvider) {
    // Takes effect only when assertions are enabled at run time.
    assert transportRepositoryProvider != null;
    this.transportRepositoryProvider = transportRepositoryProvider;
  }

  public static MembersInjector<MiniBusFragment> create(Provider<TransportRepository> transportRepositoryProvider) {
    return new MiniBusFragment_MembersInjector(transportRepositoryProvider);
  }

  @Override
  public void injectMembers(MiniBusFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any repository already set, so injecting the same fragment again swaps in the
    // provider's latest value.
    instance.transportRepository = transportRepositoryProvider.get();
  }
}
