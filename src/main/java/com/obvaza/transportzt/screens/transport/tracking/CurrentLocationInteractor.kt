/*
 * Exposes the device's current location as an RxJava Observable stream.
 */
package com.obvaza.transportzt.screens.transport.tracking

import android.location.Location
import io.reactivex.Observable

interface CurrentLocationInteractor {

    fun getCurrentLocation(): Observable<Location>
}
