/*
 * Sets the settings repository of a TransportFilterAdapter after construction, from a provider
 * that create or the constructor stores for later injectMembers calls.
 */
package com.obvaza.transportzt.screens.transport.tracking.filter;

import com.obvaza.transportzt.settings.SettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of TransportFilterAdapter from their providers; each injectMembers call takes a
 * new value from every provider.
 */
public final class TransportFilterAdapter_MembersInjector implements MembersInjector<TransportFilterAdapter> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public TransportFilterAdapter_MembersInjector(Provider<SettingsRepository> settingsRepositoryProvider) {
    // Evaluated only when the JVM has assertions enabled.
    assert settingsRepositoryProvider != null;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<TransportFilterAdapter> create(Provider<SettingsRepository> settingsRepositoryProvider) {
    return new TransportFilterAdapter_MembersInjector(settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(TransportFilterAdapter instance) {
    // The adapter must be non-null, and this check comes before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any earlier repository on every call.
    instance.settingsRepository = settingsRepositoryProvider.get();
  }
}
