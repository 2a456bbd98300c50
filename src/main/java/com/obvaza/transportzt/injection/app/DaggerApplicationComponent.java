/*
 * Builds the app's object graph and fills dependencies into screens, fragments, presenters and
 * adapters. A Builder collects an ApplicationModule and an ApiModule, build refuses to go on
 * unless both are set, and the private constructor then runs initialize once to create every
 * provider and members injector from those modules. Providers wrapped by DoubleCheck.provider hand
 * out one shared instance for the life of this component, while unwrapped ones call the module
 * factory again on each get. Each inject method passes its target to the matching injector, which
 * assigns the target's fields from the providers stored here.
 */
package com.obvaza.transportzt.injection.app;

import android.content.Context;

import com.obvaza.transportzt.api.factory.ApiServiceFactory;
import com.obvaza.transportzt.api.retrofit.configuration.ApiComponentFactory;
import com.obvaza.transportzt.api.retrofit.converter.pojo_objects.ArrivalPojo;
import com.obvaza.transportzt.data.entities.arrival.ArrivalEntity;
import com.obvaza.transportzt.data.mappers.EntityMapper;
import com.obvaza.transportzt.data.repository.FavoriteStopsRepository;
import com.obvaza.transportzt.data.repository.RoutesRepository;
import com.obvaza.transportzt.data.repository.StopRepository;
import com.obvaza.transportzt.data.repository.TransportRepository;
import com.obvaza.transportzt.db.loader.InitialDataLoader;
import com.obvaza.transportzt.db.mapper.RoutesMapper;
import com.obvaza.transportzt.injection.api.ApiModule;
import com.obvaza.transportzt.injection.api.ApiModule_ProvideApiConfigurationFactoryFactory;
import com.obvaza.transportzt.injection.api.ApiModule_ProvideApiFactoryFactory;
import com.obvaza.transportzt.logging.Logger;
import com.obvaza.transportzt.network.NetworkAvailability;
import com.obvaza.transportzt.screens.arrival.ArrivalScreenModel;
import com.obvaza.transportzt.screens.arrival.ArrivalScreenModel_MembersInjector;
import com.obvaza.transportzt.screens.main.MainActivity;
import com.obvaza.transportzt.screens.main.MainActivity_MembersInjector;
import com.obvaza.transportzt.screens.main.fragment.FavoriteStopsFragment;
import com.obvaza.transportzt.screens.main.fragment.FavoriteStopsFragment_MembersInjector;
import com.obvaza.transportzt.screens.main.fragment.MiniBusFragment;
import com.obvaza.transportzt.screens.main.fragment.MiniBusFragment_MembersInjector;
import com.obvaza.transportzt.screens.main.fragment.TramsFragment;
import com.obvaza.transportzt.screens.main.fragment.TramsFragment_MembersInjector;
import com.obvaza.transportzt.screens.main.fragment.TrolleyBusFragment;
import com.obvaza.transportzt.screens.main.fragment.TrolleyBusFragment_MembersInjector;
import com.obvaza.transportzt.screens.main.tabs_factory.TabsFactory;
import com.obvaza.transportzt.screens.splash.SplashScreenModelImpl;
import com.obvaza.transportzt.screens.splash.SplashScreenModelImpl_MembersInjector;
import com.obvaza.transportzt.screens.stops.StopsModel;
import com.obvaza.transportzt.screens.stops.StopsModel_MembersInjector;
import com.obvaza.transportzt.screens.transport.tracking.CurrentLocationInteractor;
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingFragment;
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingFragment_MembersInjector;
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingInteractor;
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingPresenter;
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingPresenter_MembersInjector;
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingScreen;
import com.obvaza.transportzt.screens.transport.tracking.filter.TransportFilterAdapter;
import com.obvaza.transportzt.screens.transport.tracking.filter.TransportFilterAdapter_MembersInjector;
import com.obvaza.transportzt.screens.transport.tracking.filter.factory.FilterItemFactory;
import com.obvaza.transportzt.screens.transport.tracking.filter.factory.FilterItemFactory_MembersInjector;
import com.obvaza.transportzt.settings.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Cached through DoubleCheck, so the splash model, tracking model, filter adapter and tracking
   * fragment all receive the same SettingsRepository instance.
   */
  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  private Provider<Context> provideContextProvider;

  private Provider<RoutesMapper> provideRoutesMapperProvider;

  /**
   * Not cached, so each get goes back to the module factory; it is fed to the db loader, arrival
   * mapper, tracking interactor, filter item factory and three transport fragments.
   */
  private Provider<TransportRepository> provideTransportRepositoryProvider;

  private Provider<StopRepository> provideStopRepositoryProvider;

  private Provider<RoutesRepository> provideRoutesRepositoryProvider;

  private Provider<Logger> provideLoggerProvider;

  /**
   * Built from six dependencies (context, routes mapper, three repositories, logger), so all of
   * those providers must already exist when this one is created in initialize.
   */
  private Provider<InitialDataLoader> providesDbConfigurationLoaderProvider;

  private MembersInjector<SplashScreenModelImpl> splashScreenModelImplMembersInjector;

  private Provider<EntityMapper<ArrivalPojo, ArrivalEntity>> provideArrivalEntitiesMapperProvider;

  /**
   * Shared Retrofit configuration factory; the API service factory below is built on top of it,
   * and both are cached so every consumer sees one Retrofit setup.
   */
  private Provider<ApiComponentFactory<Retrofit>> provideApiConfigurationFactoryProvider;

  private Provider<ApiServiceFactory> provideApiFactoryProvider;

  private Provider<FavoriteStopsRepository> provideFavoriteStopsRepositoryProvider;

  private Provider<NetworkAvailability> provideNetworkAvailabilityProvider;

  private MembersInjector<ArrivalScreenModel> arrivalScreenModelMembersInjector;

  private MembersInjector<MiniBusFragment> miniBusFragmentMembersInjector;

  private MembersInjector<TrolleyBusFragment> trolleyBusFragmentMembersInjector;

  private MembersInjector<StopsModel> stopsModelMembersInjector;

  private MembersInjector<FavoriteStopsFragment> favoriteStopsFragmentMembersInjector;

  private MembersInjector<TramsFragment> tramsFragmentMembersInjector;

  private Provider<CurrentLocationInteractor> provideCurrentLocationInteractorProvider;

  private Provider<TransportTrackingInteractor> provideTransportTrackingInteractorProvider;

  /**
   * Not cached; each get builds a model from stop and settings repositories plus a tracking
   * interactor that is itself not cached.
   */
  private Provider<TransportTrackingScreen.Model> provideTransportTrackingModelProvider;

  private MembersInjector<TransportTrackingPresenter>
      transportTrackingPresenterMembersInjector;

  private MembersInjector<TransportFilterAdapter> transportFilterAdapterMembersInjector;

  private MembersInjector<FilterItemFactory> filterItemFactoryMembersInjector;

  private Provider<TabsFactory> provideTabsFactoryProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<TransportTrackingFragment>
      transportTrackingFragmentMembersInjector;

  /**
   * Only reached through Builder.build, which has already checked both modules; the assert runs
   * only when assertions are enabled, so null safety here comes from build.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statements run in dependency order: each provider field is assigned before any later factory
   * receives it, because passing a field that is not yet assigned would hand that factory null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck.provider wraps the factory so the first get creates the instance and later gets,
    // including ones from other threads, return that same instance.
    this.provideSettingsRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSettingsRepositoryFactory.create(builder.applicationModule));

    this.provideContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));

    this.provideRoutesMapperProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRoutesMapperFactory.create(builder.applicationModule));

    // The stop, routes and favorites repository providers below are also left unwrapped, so two
    // consumers asking for the same repository type can get different objects.
    this.provideTransportRepositoryProvider =
        ApplicationModule_ProvideTransportRepositoryFactory.create(builder.applicationModule);

    this.provideStopRepositoryProvider =
        ApplicationModule_ProvideStopRepositoryFactory.create(builder.applicationModule);

    this.provideRoutesRepositoryProvider =
        ApplicationModule_ProvideRoutesRepositoryFactory.create(builder.applicationModule);

    this.provideLoggerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideLoggerFactory.create(builder.applicationModule));

    // Unwrapped, yet its cached inputs (context, routes mapper, logger) stay shared; only the
    // repositories and the loader itself are rebuilt per get.
    this.providesDbConfigurationLoaderProvider =
        ApplicationModule_ProvidesDbConfigurationLoaderFactory.create(
            builder.applicationModule,
            provideContextProvider,
            provideRoutesMapperProvider,
            provideTransportRepositoryProvider,
            provideStopRepositoryProvider,
            provideRoutesRepositoryProvider,
            provideLoggerProvider);

    // The splash model gets the shared settings repository and a loader; since the loader provider
    // is not cached, each injection of a splash model gets a fresh loader.
    this.splashScreenModelImplMembersInjector =
        SplashScreenModelImpl_MembersInjector.create(
            provideSettingsRepositoryProvider, providesDbConfigurationLoaderProvider);

    // The arrival mapper depends on the transport repository provider, so it must follow that
    // assignment.
    this.provideArrivalEntitiesMapperProvider =
        ApplicationModule_ProvideArrivalEntitiesMapperFactory.create(
            builder.applicationModule, provideTransportRepositoryProvider);

    // Must be assigned before provideApiFactoryProvider, which takes this provider as an argument;
    // swapping these two statements would pass null into the API factory.
    this.provideApiConfigurationFactoryProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiConfigurationFactoryFactory.create(builder.apiModule));

    this.provideApiFactoryProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiFactoryFactory.create(
                builder.apiModule, provideApiConfigurationFactoryProvider));

    this.provideFavoriteStopsRepositoryProvider =
        ApplicationModule_ProvideFavoriteStopsRepositoryFactory.create(builder.applicationModule);

    // Network availability needs a context, so it comes after provideContextProvider; the cached
    // context means one shared instance here too.
    this.provideNetworkAvailabilityProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideNetworkAvailabilityFactory.create(
                builder.applicationModule, provideContextProvider));

    // The arrival screen model takes six dependencies, two of them uncached (mapper, stop and
    // favorites repositories) and the rest shared singletons of this component.
    this.arrivalScreenModelMembersInjector =
        ArrivalScreenModel_MembersInjector.create(
            provideArrivalEntitiesMapperProvider,
            provideApiFactoryProvider,
            provideStopRepositoryProvider,
            provideFavoriteStopsRepositoryProvider,
            provideLoggerProvider,
            provideNetworkAvailabilityProvider);

    this.miniBusFragmentMembersInjector =
        MiniBusFragment_MembersInjector.create(provideTransportRepositoryProvider);

    this.trolleyBusFragmentMembersInjector =
        TrolleyBusFragment_MembersInjector.create(provideTransportRepositoryProvider);

    this.stopsModelMembersInjector =
        StopsModel_MembersInjector.create(provideStopRepositoryProvider);

    this.favoriteStopsFragmentMembersInjector =
        FavoriteStopsFragment_MembersInjector.create(provideFavoriteStopsRepositoryProvider);

    this.tramsFragmentMembersInjector =
        TramsFragment_MembersInjector.create(provideTransportRepositoryProvider);

    // The location interactor is cached, so every tracking presenter injected by this component
    // shares one instance.
    this.provideCurrentLocationInteractorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCurrentLocationInteractorFactory.create(
                builder.applicationModule, provideContextProvider));

    // Combines the cached API service factory with the uncached transport repository.
    this.provideTransportTrackingInteractorProvider =
        ApplicationModule_ProvideTransportTrackingInteractorFactory.create(
            builder.applicationModule, provideApiFactoryProvider, provideTransportRepositoryProvider);

    // Requires both the settings provider and the tracking interactor provider to be assigned
    // earlier; it is the only provider here whose input is another uncached factory-built
    // provider.
    this.provideTransportTrackingModelProvider =
        ApplicationModule_ProvideTransportTrackingModelFactory.create(
            builder.applicationModule,
            provideStopRepositoryProvider,
            provideSettingsRepositoryProvider,
            provideTransportTrackingInteractorProvider);

    // Presenters get a shared location interactor but a model taken from an uncached provider.
    this.transportTrackingPresenterMembersInjector =
        TransportTrackingPresenter_MembersInjector.create(
            provideCurrentLocationInteractorProvider, provideTransportTrackingModelProvider);

    this.transportFilterAdapterMembersInjector =
        TransportFilterAdapter_MembersInjector.create(provideSettingsRepositoryProvider);

    this.filterItemFactoryMembersInjector =
        FilterItemFactory_MembersInjector.create(provideTransportRepositoryProvider);

    // The tabs factory takes only the module, so its position only needs to come before the
    // MainActivity injector that uses it.
    this.provideTabsFactoryProvider =
        ApplicationModule_ProvideTabsFactoryFactory.create(builder.applicationModule);

    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(provideTabsFactoryProvider);

    this.transportTrackingFragmentMembersInjector =
        TransportTrackingFragment_MembersInjector.create(provideSettingsRepositoryProvider);
  }

  /**
   * Fills the target's injected fields through the injector prepared in initialize; the remaining
   * inject methods follow the same pattern, one injector per target type.
   */
  @Override
  public void inject(SplashScreenModelImpl target) {
    splashScreenModelImplMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ArrivalScreenModel target) {
    arrivalScreenModelMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MiniBusFragment target) {
    miniBusFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TrolleyBusFragment target) {
    trolleyBusFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(StopsModel target) {
    stopsModelMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(FavoriteStopsFragment target) {
    favoriteStopsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TramsFragment target) {
    tramsFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Delivers the shared location interactor and a tracking model built for this call of the
   * injector.
   */
  @Override
  public void inject(TransportTrackingPresenter target) {
    transportTrackingPresenterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TransportFilterAdapter target) {
    transportFilterAdapterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(FilterItemFactory target) {
    filterItemFactoryMembersInjector.injectMembers(target);
  }

  /**
   * MainActivity only receives a tabs factory, taken from an uncached provider.
   */
  @Override
  public void inject(MainActivity target) {
    mainActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TransportTrackingFragment target) {
    transportTrackingFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Holds the two modules until build; the no-arg constructor is private so instances come only
   * from DaggerApplicationComponent.builder().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private ApiModule apiModule;

    private Builder() {}

    /**
     * Both modules are mandatory; a missing one fails here with an IllegalStateException naming
     * the module class, before any provider is created.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        throw new IllegalStateException(ApiModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects null at once via Preconditions.checkNotNull, so a null module fails at the setter
     * rather than inside build; calling it twice keeps the last module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Same rule as applicationModule: null throws immediately, and the returned builder allows
     * chaining before build.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
