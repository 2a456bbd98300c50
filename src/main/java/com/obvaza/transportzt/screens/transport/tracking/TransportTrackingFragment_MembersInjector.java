/*
 * Gives an existing TransportTrackingFragment its settings repository, taken from a provider
 * stored at construction and read on each injectMembers call.
 */
package com.obvaza.transportzt.screens.transport.tracking;

import com.obvaza.transportzt.settings.SettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of TransportTrackingFragment from their providers; each injectMembers call takes a
 * new value from every provider.
 */
public final class TransportTrackingFragment_MembersInjector implements MembersInjector<TransportTrackingFragment> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public TransportTrackingFragment_MembersInjector(Provider<SettingsRepository> settingsRepositoryProvider) {
    // Checks only under assertions; otherwise a null provider is found at the first injectMembers.
    assert settingsRepositoryProvider != null;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<TransportTrackingFragment> create(Provider<SettingsRepository> settingsRepositoryProvider) {
    return new TransportTrackingFragment_MembersInjector(settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(TransportTrackingFragment instance) {
    // Null fragments are refused before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // An exception thrown by the provider leaves the field as it was.
    instance.settingsRepository = settingsRepositoryProvider.get();
  }
}
