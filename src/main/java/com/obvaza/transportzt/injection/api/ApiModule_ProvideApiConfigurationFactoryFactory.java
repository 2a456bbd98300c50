/*
 * Exposes ApiModule.provideApiConfigurationFactory as a Dagger Factory, so each get() asks the
 * module for the Retrofit-based component factory and turns a null answer into an error.
 */
package com.obvaza.transportzt.injection.api;

import com.obvaza.transportzt.api.retrofit.configuration.ApiComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ApiModule_ProvideApiConfigurationFactoryFactory implements Factory<ApiComponentFactory<Retrofit>> {
  private final ApiModule module;

  public ApiModule_ProvideApiConfigurationFactoryFactory(ApiModule module) {
    // Assertions run only when enabled, so with them off a null module is stored here and fails
    // later at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiComponentFactory<Retrofit> get() {
    // Nothing is cached here: every call reaches the module again, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideApiConfigurationFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiComponentFactory<Retrofit>> create(ApiModule module) {
    return new ApiModule_ProvideApiConfigurationFactoryFactory(module);
  }
}
