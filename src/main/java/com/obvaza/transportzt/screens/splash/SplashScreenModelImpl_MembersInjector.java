/*
 * Fills the settings repository and the initial data loader of a SplashScreenModelImpl after the
 * caller has built it. Both providers are kept from construction, and each is read once per
 * injectMembers call.
 */
package com.obvaza.transportzt.screens.splash;

import com.obvaza.transportzt.db.loader.InitialDataLoader;
import com.obvaza.transportzt.settings.SettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of SplashScreenModelImpl from their providers; each injectMembers call takes a
 * new value from every provider.
 */
public final class SplashScreenModelImpl_MembersInjector implements MembersInjector<SplashScreenModelImpl> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;
  private final Provider<InitialDataLoader> initialDataLoaderProvider;

  public SplashScreenModelImpl_MembersInjector(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<InitialDataLoader> initialDataLoaderProvider) {
    // Both checks run only with assertions enabled.
    assert settingsRepositoryProvider != null;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    assert initialDataLoaderProvider != null;
    this.initialDataLoaderProvider = initialDataLoaderProvider;
  }

  public static MembersInjector<SplashScreenModelImpl> create(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<InitialDataLoader> initialDataLoaderProvider) {
    return new SplashScreenModelImpl_MembersInjector(settingsRepositoryProvider, initialDataLoaderProvider);
  }

  @Override
  public void injectMembers(SplashScreenModelImpl instance) {
    // A null model throws before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The settings repository is set first. If the loader's provider then throws, the model keeps
    // the new settings repository but gets no new loader.
    instance.settingsRepository = settingsRepositoryProvider.get();
    instance.initialDataLoader = initialDataLoaderProvider.get();
  }
}
