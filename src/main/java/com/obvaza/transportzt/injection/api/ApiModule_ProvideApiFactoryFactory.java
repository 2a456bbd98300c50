/*
 * Builds the ApiServiceFactory by first taking the Retrofit component factory from its provider,
 * then passing it to ApiModule.provideApiFactory, and refusing a null result. Construction only
 * stores the module and provider; all work happens in get().
 */
package com.obvaza.transportzt.injection.api;

import com.obvaza.transportzt.api.factory.ApiServiceFactory;
import com.obvaza.transportzt.api.retrofit.configuration.ApiComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideApiFactoryFactory implements Factory<ApiServiceFactory> {
  private final ApiModule module;
  /**
   * Held unresolved, so the component factory is looked up only when get() runs, not at
   * construction.
   */
  private final Provider<ApiComponentFactory<Retrofit>> apiComponentFactoryProvider;

  public ApiModule_ProvideApiFactoryFactory(ApiModule module, Provider<ApiComponentFactory<Retrofit>> apiComponentFactoryProvider) {
    assert module != null;
    this.module = module;
    assert apiComponentFactoryProvider != null;
    this.apiComponentFactoryProvider = apiComponentFactoryProvider;
  }

  @Override
  public ApiServiceFactory get() {
    // The provider is queried on each call before the module method runs; a null ApiServiceFactory
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideApiFactory(apiComponentFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiServiceFactory> create(ApiModule module, Provider<ApiComponentFactory<Retrofit>> apiComponentFactoryProvider) {
    return new ApiModule_ProvideApiFactoryFactory(module, apiComponentFactoryProvider);
  }
}
