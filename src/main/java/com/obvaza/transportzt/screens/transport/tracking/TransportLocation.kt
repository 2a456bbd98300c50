/*
 * Pairs a transport's identifiers, name and type with a Google Maps coordinate, and data-class
 * equality compares every field.
 */
package com.obvaza.transportzt.screens.transport.tracking

import com.obvaza.transportzt.base.TransportType
import com.google.android.gms.maps.model.LatLng

data class TransportLocation(
    val id: String,
    val originalCarId: String,
    val name: String,
    val type: TransportType,
    val latLng: LatLng
)
