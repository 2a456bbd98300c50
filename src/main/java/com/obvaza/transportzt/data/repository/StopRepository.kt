/*
 * Query contract for stored stops: by owning transport, by exact coordinates, or one per distinct
 * location.
 */
package com.obvaza.transportzt.data.repository

import com.obvaza.transportzt.db.entity.StopEntity
import com.google.android.gms.maps.model.LatLng

interface StopRepository {

    fun findById(transportId: String): List<StopEntity>

    fun findByLocation(location: LatLng): List<StopEntity>

    fun removeAll()

    fun getGroupedByLocation(): List<StopEntity>
}
