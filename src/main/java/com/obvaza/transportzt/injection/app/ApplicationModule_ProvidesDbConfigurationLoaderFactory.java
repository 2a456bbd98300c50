/*
 * Creates the InitialDataLoader from six dependencies: a Context, a RoutesMapper, the transport,
 * stop and routes repositories, and a Logger. Each is held as a Provider and resolved only inside
 * get(), in that fixed order, before ApplicationModule.providesDbConfigurationLoader receives
 * them. A null loader is refused with NullPointerException, and nothing is cached, so every get()
 * repeats all six lookups and the module call.
 */
package com.obvaza.transportzt.injection.app;

import android.content.Context;

import com.obvaza.transportzt.data.repository.RoutesRepository;
import com.obvaza.transportzt.data.repository.StopRepository;
import com.obvaza.transportzt.data.repository.TransportRepository;
import com.obvaza.transportzt.db.loader.InitialDataLoader;
import com.obvaza.transportzt.db.mapper.RoutesMapper;
import com.obvaza.transportzt.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesDbConfigurationLoaderFactory implements Factory<InitialDataLoader> {
  private final ApplicationModule module;
  /**
   * The six provider fields match the module method's parameters one for one, in the same order.
   */
  private final Provider<Context> contextProvider;
  private final Provider<RoutesMapper> mapperProvider;
  private final Provider<TransportRepository> transportRepositoryProvider;
  private final Provider<StopRepository> stopRepositoryProvider;
  private final Provider<RoutesRepository> routesRepositoryProvider;
  private final Provider<Logger> loggerProvider;

  public ApplicationModule_ProvidesDbConfigurationLoaderFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<RoutesMapper> mapperProvider,
      Provider<TransportRepository> transportRepositoryProvider,
      Provider<StopRepository> stopRepositoryProvider,
      Provider<RoutesRepository> routesRepositoryProvider,
      Provider<Logger> loggerProvider) {
    // Java assertions check these arguments only when enabled; with them off, a null provider is
    // stored and fails at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert transportRepositoryProvider != null;
    this.transportRepositoryProvider = transportRepositoryProvider;
    assert stopRepositoryProvider != null;
    this.stopRepositoryProvider = stopRepositoryProvider;
    assert routesRepositoryProvider != null;
    this.routesRepositoryProvider = routesRepositoryProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public InitialDataLoader get() {
    // Arguments are evaluated left to right, so the context is fetched first and the logger last;
    // if, for example, the stop repository lookup throws, the routes repository and logger are
    // never requested and the module is not called.
    return Preconditions.checkNotNull(
        module.providesDbConfigurationLoader(contextProvider.get(), mapperProvider.get(), transportRepositoryProvider.get(), stopRepositoryProvider.get(), routesRepositoryProvider.get(), loggerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same seven arguments in the same order as the constructor; all seven types differ,
   * so a misordered call fails to compile rather than passing one dependency in another's place.
   */
  public static Factory<InitialDataLoader> create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<RoutesMapper> mapperProvider,
      Provider<TransportRepository> transportRepositoryProvider,
      Provider<StopRepository> stopRepositoryProvider,
      Provider<RoutesRepository> routesRepositoryProvider,
      Provider<Logger> loggerProvider) {
    return new ApplicationModule_ProvidesDbConfigurationLoaderFactory(module, contextProvider, mapperProvider, transportRepositoryProvider, stopRepositoryProvider, routesRepositoryProvider, loggerProvider);
  }
}
