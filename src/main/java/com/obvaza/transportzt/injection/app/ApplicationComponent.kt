/*
 * Declares the singleton Dagger component that merges ApiModule and ApplicationModule and offers
 * member injection for the app's screens, models, presenters, adapters and factories. Providers
 * marked @Singleton in either module give one instance per component, while unscoped providers
 * build a new object for each injection.
 */
package com.obvaza.transportzt.injection.app

import com.obvaza.transportzt.injection.api.ApiModule
import com.obvaza.transportzt.screens.arrival.ArrivalScreenModel
import com.obvaza.transportzt.screens.main.MainActivity
import com.obvaza.transportzt.screens.main.fragment.FavoriteStopsFragment
import com.obvaza.transportzt.screens.main.fragment.MiniBusFragment
import com.obvaza.transportzt.screens.main.fragment.TramsFragment
import com.obvaza.transportzt.screens.main.fragment.TrolleyBusFragment
import com.obvaza.transportzt.screens.splash.SplashScreenModelImpl
import com.obvaza.transportzt.screens.stops.StopsModel
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingFragment
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingPresenter
import com.obvaza.transportzt.screens.transport.tracking.filter.TransportFilterAdapter
import com.obvaza.transportzt.screens.transport.tracking.filter.factory.FilterItemFactory
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [
    ApiModule::class,
    ApplicationModule::class
])
interface ApplicationComponent {
    fun inject(target: ArrivalScreenModel)
    fun inject(target: MainActivity)
    fun inject(target: FavoriteStopsFragment)
    fun inject(target: MiniBusFragment)
    fun inject(target: TramsFragment)
    fun inject(target: TrolleyBusFragment)
    fun inject(target: SplashScreenModelImpl)
    fun inject(target: StopsModel)
    fun inject(target: TransportTrackingFragment)
    fun inject(target: TransportTrackingPresenter)
    fun inject(target: TransportFilterAdapter)
    fun inject(target: FilterItemFactory)
}
