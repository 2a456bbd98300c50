/*
 * Fills the injectable fields of an ArrivalScreenModel that the caller has already constructed.
 * The constructor, or create, stores one provider per field. injectMembers later reads each
 * provider once and writes the result straight into the matching field.
 */
package com.obvaza.transportzt.screens.arrival;

import com.obvaza.transportzt.api.factory.ApiServiceFactory;
import com.obvaza.transportzt.api.retrofit.converter.pojo_objects.ArrivalPojo;
import com.obvaza.transportzt.data.entities.arrival.ArrivalEntity;
import com.obvaza.transportzt.data.mappers.EntityMapper;
import com.obvaza.transportzt.data.repository.FavoriteStopsRepository;
import com.obvaza.transportzt.data.repository.StopRepository;
import com.obvaza.transportzt.logging.Logger;
import com.obvaza.transportzt.network.NetworkAvailability;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of ArrivalScreenModel from their providers; each injectMembers call takes a
 * new value from every provider.
 */
public final class ArrivalScreenModel_MembersInjector implements MembersInjector<ArrivalScreenModel> {
  /**
   * Its type arguments have to fit the model's field for the assignment in injectMembers to
   * compile.
   */
  private final Provider<EntityMapper<ArrivalPojo, ArrivalEntity>> entityMapperProvider;
  private final Provider<ApiServiceFactory> apiServiceFactoryProvider;
  private final Provider<StopRepository> stopRepositoryProvider;
  private final Provider<FavoriteStopsRepository> favoriteStopsRepositoryProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  public ArrivalScreenModel_MembersInjector(Provider<EntityMapper<ArrivalPojo, ArrivalEntity>> entityMapperProvider,
      Provider<ApiServiceFactory> apiServiceFactoryProvider,
      Provider<StopRepository> stopRepositoryProvider,
      Provider<FavoriteStopsRepository> favoriteStopsRepositoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider) {
    // These null checks run only when the JVM has assertions enabled; without them a null provider
    // is kept, and the NullPointerException comes at injectMembers instead.
    assert entityMapperProvider != null;
    this.entityMapperProvider = entityMapperProvider;
    assert apiServiceFactoryProvider != null;
    this.apiServiceFactoryProvider = apiServiceFactoryProvider;
    assert stopRepositoryProvider != null;
    this.stopRepositoryProvider = stopRepositoryProvider;
    assert favoriteStopsRepositoryProvider != null;
    this.favoriteStopsRepositoryProvider = favoriteStopsRepositoryProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor, and hands callers the
   * MembersInjector interface rather than this class.
   */
  public static MembersInjector<ArrivalScreenModel> create(Provider<EntityMapper<ArrivalPojo, ArrivalEntity>> entityMapperProvider,
      Provider<ApiServiceFactory> apiServiceFactoryProvider,
      Provider<StopRepository> stopRepositoryProvider,
      Provider<FavoriteStopsRepository> favoriteStopsRepositoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider) {
    return new ArrivalScreenModel_MembersInjector(entityMapperProvider, apiServiceFactoryProvider, stopRepositoryProvider, favoriteStopsRepositoryProvider, loggerProvider, networkAvailabilityProvider);
  }

  @Override
  public void injectMembers(ArrivalScreenModel instance) {
    // A null model is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order. If one provider throws, the fields before it keep their
    // new values and the rest keep their old ones.
    instance.entityMapper = entityMapperProvider.get();
    instance.apiServiceFactory = apiServiceFactoryProvider.get();
    instance.stopRepository = stopRepositoryProvider.get();
    instance.favoriteStopsRepository = favoriteStopsRepositoryProvider.get();
    instance.logger = loggerProvider.get();
    instance.networkAvailability = networkAvailabilityProvider.get();
  }
}
