/*
 * Supplies NetworkAvailability built by ApplicationModule.provideNetworkAvailability from a
 * Context drawn from its provider when requested, with a null result rejected.
 */
package com.obvaza.transportzt.injection.app;

import android.content.Context;

import com.obvaza.transportzt.network.NetworkAvailability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNetworkAvailabilityFactory implements Factory<NetworkAvailability> {
  private final ApplicationModule module;
  /**
   * Stored unresolved; the Context is not read until get().
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideNetworkAvailabilityFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkAvailability get() {
    // The context lookup precedes the module call, so a throwing context provider stops the module
    // from running; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNetworkAvailability(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkAvailability> create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideNetworkAvailabilityFactory(module, contextProvider);
  }
}
