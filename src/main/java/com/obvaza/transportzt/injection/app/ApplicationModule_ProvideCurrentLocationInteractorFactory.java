/*
 * Produces the CurrentLocationInteractor by fetching an Android Context from its provider and
 * passing it to ApplicationModule.provideCurrentLocationInteractor, rejecting a null result.
 */
package com.obvaza.transportzt.injection.app;

import android.content.Context;

import com.obvaza.transportzt.screens.transport.tracking.CurrentLocationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCurrentLocationInteractorFactory implements Factory<CurrentLocationInteractor> {
  private final ApplicationModule module;
  /**
   * Which Context this yields is decided by whatever supplies the provider; this class only
   * forwards it.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideCurrentLocationInteractorFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CurrentLocationInteractor get() {
    // The context is obtained on every call, so the interactor is built from whatever the provider
    // returns at that moment; a null interactor throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCurrentLocationInteractor(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrentLocationInteractor> create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideCurrentLocationInteractorFactory(module, contextProvider);
  }
}
