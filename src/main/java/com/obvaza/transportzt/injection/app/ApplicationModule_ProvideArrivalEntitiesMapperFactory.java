/*
 * Provides the EntityMapper that turns ArrivalPojo objects into ArrivalEntity values, built by
 * ApplicationModule.provideArrivalEntitiesMapper from a TransportRepository fetched at request
 * time. Construction only stores the module and the provider; all work happens in get(), which
 * rejects a null mapper.
 */
package com.obvaza.transportzt.injection.app;

import com.obvaza.transportzt.api.retrofit.converter.pojo_objects.ArrivalPojo;
import com.obvaza.transportzt.data.entities.arrival.ArrivalEntity;
import com.obvaza.transportzt.data.mappers.EntityMapper;
import com.obvaza.transportzt.data.repository.TransportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideArrivalEntitiesMapperFactory implements Factory<EntityMapper<ArrivalPojo, ArrivalEntity>> {
  private final ApplicationModule module;
  /**
   * Held as a Provider rather than an instance, so the repository is looked up only when a mapper
   * is requested.
   */
  private final Provider<TransportRepository> transportRepositoryProvider;

  public ApplicationModule_ProvideArrivalEntitiesMapperFactory(ApplicationModule module, Provider<TransportRepository> transportRepositoryProvider) {
    assert module != null;
    this.module = module;
    // Checked only when assertions are enabled; otherwise a null provider fails at the first
    // get().
    assert transportRepositoryProvider != null;
    this.transportRepositoryProvider = transportRepositoryProvider;
  }

  @Override
  public EntityMapper<ArrivalPojo, ArrivalEntity> get() {
    // Each call first pulls the repository, then asks the module for a mapper; a null mapper
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideArrivalEntitiesMapper(transportRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor, taking the same arguments in the same order.
   */
  public static Factory<EntityMapper<ArrivalPojo, ArrivalEntity>> create(ApplicationModule module, Provider<TransportRepository> transportRepositoryProvider) {
    return new ApplicationModule_ProvideArrivalEntitiesMapperFactory(module, transportRepositoryProvider);
  }
}
