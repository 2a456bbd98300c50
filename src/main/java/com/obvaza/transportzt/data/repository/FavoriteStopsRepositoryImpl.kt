/*
 * Stores favorite stops with ActiveAndroid. Reads are built as Select queries, while save and
 * delete call the entity's own persistence methods directly.
 */
package com.obvaza.transportzt.data.repository

import com.activeandroid.query.Select
import com.obvaza.transportzt.db.entity.FavoriteStopEntity
import com.google.android.gms.maps.model.LatLng

class FavoriteStopsRepositoryImpl : FavoriteStopsRepository {

    override fun getAll(): List<FavoriteStopEntity> {
        return Select()
                .from(FavoriteStopEntity::class.java)
                .execute()
    }

    /**
     * Matches only on exact equality of both coordinates, so a point that differs by rounding
     * finds nothing; executeSingle gives null on no match.
     */
    override fun findByLocation(location: LatLng): FavoriteStopEntity? {
        return Select()
                .from(FavoriteStopEntity::class.java)
                .where("lat = ?", location.latitude)
                .and("lng = ?", location.longitude)
                .executeSingle()
    }

    override fun save(entity: FavoriteStopEntity) {
        entity.save()
    }

    override fun delete(entity: FavoriteStopEntity) {
        entity.delete()
    }
}
