/*
 * Builds the TransportTrackingInteractor from two dependencies, an ApiServiceFactory and a
 * TransportRepository, each pulled from its provider at request time and passed to
 * ApplicationModule.provideTransportTrackingInteractor. Construction merely stores the module and
 * both providers; the work happens in get(), which rejects a null interactor.
 */
package com.obvaza.transportzt.injection.app;

import com.obvaza.transportzt.api.factory.ApiServiceFactory;
import com.obvaza.transportzt.data.repository.TransportRepository;
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTransportTrackingInteractorFactory implements Factory<TransportTrackingInteractor> {
  private final ApplicationModule module;
  /**
   * Queried before the repository provider on each get().
   */
  private final Provider<ApiServiceFactory> apiServiceFactoryProvider;
  private final Provider<TransportRepository> transportRepositoryProvider;

  public ApplicationModule_ProvideTransportTrackingInteractorFactory(ApplicationModule module,
      Provider<ApiServiceFactory> apiServiceFactoryProvider,
      Provider<TransportRepository> transportRepositoryProvider) {
    // These assertions guard only when enabled; otherwise a null provider shows up as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert apiServiceFactoryProvider != null;
    this.apiServiceFactoryProvider = apiServiceFactoryProvider;
    assert transportRepositoryProvider != null;
    this.transportRepositoryProvider = transportRepositoryProvider;
  }

  @Override
  public TransportTrackingInteractor get() {
    // Java evaluates arguments left to right, so the API factory is obtained first, then the
    // repository, then the module runs; an exception in the first lookup skips the rest.
    return Preconditions.checkNotNull(
        module.provideTransportTrackingInteractor(apiServiceFactoryProvider.get(), transportRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Parameters follow the constructor's order.
   */
  public static Factory<TransportTrackingInteractor> create(ApplicationModule module,
      Provider<ApiServiceFactory> apiServiceFactoryProvider,
      Provider<TransportRepository> transportRepositoryProvider) {
    return new ApplicationModule_ProvideTransportTrackingInteractorFactory(module, apiServiceFactoryProvider, transportRepositoryProvider);
  }
}
