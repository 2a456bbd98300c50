/*
 * Gives an observable list of vehicle locations for one transport id.
 */
package com.obvaza.transportzt.screens.transport.tracking

import io.reactivex.Observable

interface TransportTrackingInteractor {

    fun getTransportLocations(transportId: String): Observable<List<TransportLocation>>
}
