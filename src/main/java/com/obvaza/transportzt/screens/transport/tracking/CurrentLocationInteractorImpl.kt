/*
 * Gets a single location fix through SmartLocation and wraps it as an RxJava Observable, or
 * returns a failing Observable when no location provider is available.
 */
package com.obvaza.transportzt.screens.transport.tracking

import android.content.Context
import android.location.Location
import io.nlopez.smartlocation.SmartLocation
import io.nlopez.smartlocation.rx.ObservableFactory
import io.reactivex.Observable

class CurrentLocationInteractorImpl(val context: Context) : CurrentLocationInteractor {

    override fun getCurrentLocation(): Observable<Location> {
        val controller = SmartLocation.with(context).location()

        // Providers are checked once, when the method is called, so subscribers receive
        // GpsDisabledException at once instead of waiting for a fix.
        return if (controller.state().isAnyProviderAvailable) {
            ObservableFactory.from(controller.oneFix())
        } else {
            Observable.error(GpsDisabledException())
        }
    }
}
