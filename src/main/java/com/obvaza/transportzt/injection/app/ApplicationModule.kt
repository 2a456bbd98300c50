/*
 * Binds app-wide services to Dagger: repositories, the initial data loader, mappers, the transport
 * tracking interactor and model, logging, settings, location and network checks. The context given
 * to the constructor is exposed as a singleton and passed back into the providers that ask for
 * Context. Providers without @Singleton build a new object on every injection, so repositories,
 * interactors and models are not shared between injection targets.
 */
package com.obvaza.transportzt.injection.app

import android.content.Context
import com.obvaza.transportzt.api.factory.ApiServiceFactory
import com.obvaza.transportzt.api.retrofit.converter.pojo_objects.ArrivalPojo
import com.obvaza.transportzt.data.entities.arrival.ArrivalEntity
import com.obvaza.transportzt.data.mappers.ArrivalEntityMapper
import com.obvaza.transportzt.data.mappers.EntityMapper
import com.obvaza.transportzt.data.repository.FavoriteStopsRepository
import com.obvaza.transportzt.data.repository.FavoriteStopsRepositoryImpl
import com.obvaza.transportzt.data.repository.RoutesRepository
import com.obvaza.transportzt.data.repository.RoutesRepositoryImpl
import com.obvaza.transportzt.data.repository.StopRepository
import com.obvaza.transportzt.data.repository.StopRepositoryImpl
import com.obvaza.transportzt.data.repository.TransportRepository
import com.obvaza.transportzt.data.repository.TransportRepositoryImpl
import com.obvaza.transportzt.db.loader.InitialDataLoader
import com.obvaza.transportzt.db.loader.InitialDataLoaderImpl
import com.obvaza.transportzt.db.mapper.RoutesMapper
import com.obvaza.transportzt.db.mapper.RoutesMapperImpl
import com.obvaza.transportzt.logging.AndroidLogger
import com.obvaza.transportzt.logging.Logger
import com.obvaza.transportzt.network.NetworkAvailability
import com.obvaza.transportzt.network.NetworkAvailabilityImpl
import com.obvaza.transportzt.screens.main.tabs_factory.TabsFactory
import com.obvaza.transportzt.screens.main.tabs_factory.TabsFactoryImpl
import com.obvaza.transportzt.screens.transport.tracking.CurrentLocationInteractor
import com.obvaza.transportzt.screens.transport.tracking.CurrentLocationInteractorImpl
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingInteractor
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingInteractorImpl
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingModel
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingScreen
import com.obvaza.transportzt.settings.SettingsRepository
import com.obvaza.transportzt.settings.SharedPreferencesRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApplicationModule(val context: Context) {

    /**
     * Every provider that takes a Context parameter receives this same object.
     */
    @Provides
    @Singleton
    fun provideContext(): Context = context

    /**
     * Unscoped, so each request builds a new loader; the RoutesMapper and Logger it gets are
     * singletons, but its three repositories are new instances.
     */
    @Provides
    fun providesDbConfigurationLoader(
            context: Context,
            mapper: RoutesMapper,
            transportRepository: TransportRepository,
            stopRepository: StopRepository,
            routesRepository: RoutesRepository,
            logger: Logger
    ): InitialDataLoader {
        return InitialDataLoaderImpl(
                context,
                mapper,
                transportRepository,
                stopRepository,
                routesRepository,
                logger
        )
    }

    /**
     * This mapper's TransportRepository is a separate instance from the one any other consumer
     * receives, because that provider is unscoped.
     */
    @Provides
    fun provideArrivalEntitiesMapper(transportRepository: TransportRepository):
            EntityMapper<ArrivalPojo, ArrivalEntity> = ArrivalEntityMapper(transportRepository)

    /**
     * Unscoped, like the other repository providers below, so every consumer gets a new repository
     * object rather than a shared one.
     */
    @Provides
    fun provideTransportRepository(): TransportRepository = TransportRepositoryImpl()

    @Provides
    fun provideStopRepository(): StopRepository = StopRepositoryImpl()

    @Provides
    fun provideTabsFactory(): TabsFactory = TabsFactoryImpl()

    @Provides
    fun provideRoutesRepository(): RoutesRepository = RoutesRepositoryImpl()

    @Provides
    fun provideFavoriteStopsRepository(): FavoriteStopsRepository = FavoriteStopsRepositoryImpl()

    /**
     * Combines the singleton ApiServiceFactory from ApiModule with a newly created
     * TransportRepository.
     */
    @Provides
    fun provideTransportTrackingInteractor(
            apiServiceFactory: ApiServiceFactory,
            transportRepository: TransportRepository
    ): TransportTrackingInteractor {
        return TransportTrackingInteractorImpl(
                apiServiceFactory = apiServiceFactory,
                transportRepository = transportRepository
        )
    }

    /**
     * The model starts not loading, with no stop or location items, both stop and transport
     * locations shown and no error; its settings repository is the shared singleton, while the
     * interactor and stop repository are new.
     */
    @Provides
    fun provideTransportTrackingModel(
            stopRepository: StopRepository,
            settingsRepository: SettingsRepository,
            interactor: TransportTrackingInteractor
    ): TransportTrackingScreen.Model {
        return TransportTrackingModel(
                defaultState = TransportTrackingScreen.State(
                        loading = false,
                        stopItems = emptyList(),
                        locationItems = emptyList(),
                        showStopsLocation = true,
                        showTransportLocation = true,
                        error = null
                ),
                stopRepository = stopRepository,
                settingsRepository = settingsRepository,
                transportTrackingInteractor = interactor
        )
    }

    /**
     * RoutesMapperImpl has no fields, so one instance can serve every loader that asks for it.
     */
    @Provides
    @Singleton
    fun provideRoutesMapper(): RoutesMapper = RoutesMapperImpl()

    @Provides
    @Singleton
    fun provideLogger(): Logger = AndroidLogger()

    /**
     * Uses the module's own context field rather than an injected Context; both are the same
     * object through provideContext.
     */
    @Provides
    @Singleton
    fun provideSettingsRepository(): SettingsRepository {
        return SharedPreferencesRepository(context = context)
    }

    /**
     * Singleton, so every injection target shares one location interactor for the component's
     * lifetime.
     */
    @Provides
    @Singleton
    fun provideCurrentLocationInteractor(context: Context): CurrentLocationInteractor {
        return CurrentLocationInteractorImpl(context)
    }

    @Provides
    @Singleton
    fun provideNetworkAvailability(context: Context): NetworkAvailability {
        return NetworkAvailabilityImpl(context)
    }
}
