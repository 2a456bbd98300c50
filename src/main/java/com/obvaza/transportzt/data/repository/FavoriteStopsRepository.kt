/*
 * Storage contract for saved favorite stops, with lookup by exact map coordinates returning null
 * when none match.
 */
package com.obvaza.transportzt.data.repository

import com.obvaza.transportzt.db.entity.FavoriteStopEntity
import com.google.android.gms.maps.model.LatLng

interface FavoriteStopsRepository {

    fun save(entity: FavoriteStopEntity)

    fun delete(entity: FavoriteStopEntity)

    fun getAll(): List<FavoriteStopEntity>

    fun findByLocation(location: LatLng): FavoriteStopEntity?
}
