/*
 * Builds five main-screen tabs in a fixed order: minibus, trolleybus, tram, favorite stops and
 * map. Each tab pairs an icon and a title with a freshly created fragment.
 */
package com.obvaza.transportzt.screens.main.tabs_factory

import com.obvaza.transportzt.R
import com.obvaza.transportzt.screens.main.fragment.FavoriteStopsFragment
import com.obvaza.transportzt.screens.main.fragment.MiniBusFragment
import com.obvaza.transportzt.screens.main.fragment.TramsFragment
import com.obvaza.transportzt.screens.main.fragment.TrolleyBusFragment
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingFragment

class TabsFactoryImpl : TabsFactory {
    /**
     * Each call constructs new fragment instances, so two calls yield distinct fragments rather
     * than shared ones.
     */
    override fun create() =
            listOf(MainScreenTab(R.drawable.ic_bus_black_24dp, R.string.minibus, MiniBusFragment.newInstance()),
                    MainScreenTab(R.drawable.ic_trolleybus_24dp, R.string.trolleybus, TrolleyBusFragment.newInstance()),
                    MainScreenTab(R.drawable.ic_tram_black_24dp, R.string.trams, TramsFragment.newInstance()),
                    MainScreenTab(R.drawable.ic_favorite_white_24dp, R.string.favorites, FavoriteStopsFragment.newInstance()),
                    MainScreenTab(R.drawable.ic_map_black_24dp, R.string.map, TransportTrackingFragment.newInstance()))
}
