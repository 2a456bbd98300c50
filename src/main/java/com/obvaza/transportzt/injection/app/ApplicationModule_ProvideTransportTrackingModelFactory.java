/*
 * Assembles the TransportTrackingScreen.Model by pulling a StopRepository, a SettingsRepository
 * and a TransportTrackingInteractor from their providers and passing them to
 * ApplicationModule.provideTransportTrackingModel. Each provider may build its value from further
 * dependencies, so one get() here can set off a chain of lookups. Nothing is cached in this class,
 * and a null model throws NullPointerException.
 */
package com.obvaza.transportzt.injection.app;

import com.obvaza.transportzt.data.repository.StopRepository;
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingInteractor;
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingScreen;
import com.obvaza.transportzt.settings.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTransportTrackingModelFactory implements Factory<TransportTrackingScreen.Model> {
  private final ApplicationModule module;
  private final Provider<StopRepository> stopRepositoryProvider;
  private final Provider<SettingsRepository> settingsRepositoryProvider;
  /**
   * Typed as Provider, so the interactor is resolved only when a model is requested, not when this
   * factory is built.
   */
  private final Provider<TransportTrackingInteractor> interactorProvider;

  public ApplicationModule_ProvideTransportTrackingModelFactory(ApplicationModule module,
      Provider<StopRepository> stopRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<TransportTrackingInteractor> interactorProvider) {
    // Each of these checks applies only when assertions are enabled; with them off, a null
    // provider fails at the first get().
    assert module != null;
    this.module = module;
    assert stopRepositoryProvider != null;
    this.stopRepositoryProvider = stopRepositoryProvider;
    assert settingsRepositoryProvider != null;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TransportTrackingScreen.Model get() {
    // Lookups run left to right, stops, then settings, then interactor, before the module call; an
    // exception in any lookup prevents the module from running.
    return Preconditions.checkNotNull(
        module.provideTransportTrackingModel(stopRepositoryProvider.get(), settingsRepositoryProvider.get(), interactorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation point taking the providers in constructor order.
   */
  public static Factory<TransportTrackingScreen.Model> create(ApplicationModule module,
      Provider<StopRepository> stopRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<TransportTrackingInteractor> interactorProvider) {
    return new ApplicationModule_ProvideTransportTrackingModelFactory(module, stopRepositoryProvider, settingsRepositoryProvider, interactorProvider);
  }
}
