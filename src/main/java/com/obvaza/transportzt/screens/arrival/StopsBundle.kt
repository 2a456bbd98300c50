/*
 * Serializable stop description with an optional id, coordinates and name; getLocation builds a
 * LatLng from them.
 */
package com.obvaza.transportzt.screens.arrival

import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

data class StopsBundle(val stopsId: String?, val lat: Double, val lng: Double, val stopName: String) : Serializable {
    fun getLocation() = LatLng(lat, lng)
}
