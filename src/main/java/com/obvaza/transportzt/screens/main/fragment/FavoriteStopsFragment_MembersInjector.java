/*
 * Gives an already constructed FavoriteStopsFragment its favorite-stops repository: the
 * constructor or create keeps one provider, and injectMembers reads it and assigns the field.
 */
package com.obvaza.transportzt.screens.main.fragment;

import com.obvaza.transportzt.data.repository.FavoriteStopsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of FavoriteStopsFragment from their providers; each injectMembers call takes a
 * new value from every provider.
 */
public final class FavoriteStopsFragment_MembersInjector implements MembersInjector<FavoriteStopsFragment> {
  private final Provider<FavoriteStopsRepository> favoriteStopsRepositoryProvider;

  public FavoriteStopsFragment_MembersInjector(Provider<FavoriteStopsRepository> favoriteStopsRepositoryProvider) {
    // Runs only when the JVM has assertions enabled; without them a null provider is kept until
    // injectMembers dereferences it.
    assert favoriteStopsRepositoryProvider != null;
    this.favoriteStopsRepositoryProvider = favoriteStopsRepositoryProvider;
  }

  public static MembersInjector<FavoriteStopsFragment> create(Provider<FavoriteStopsRepository> favoriteStopsRepositoryProvider) {
    return new FavoriteStopsFragment_MembersInjector(favoriteStopsRepositoryProvider);
  }

  @Override
  public void injectMembers(FavoriteStopsFragment instance) {
    // A null fragment throws before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.favoriteStopsRepository = favoriteStopsRepositoryProvider.get();
  }
}
