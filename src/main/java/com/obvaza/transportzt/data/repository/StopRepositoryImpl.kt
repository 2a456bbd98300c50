/*
 * Runs stop lookups over the ActiveAndroid stop table; each query executes synchronously on the
 * calling thread.
 */
package com.obvaza.transportzt.data.repository

import com.activeandroid.query.Delete
import com.activeandroid.query.Select
import com.obvaza.transportzt.db.entity.StopEntity
import com.google.android.gms.maps.model.LatLng

class StopRepositoryImpl : StopRepository {

    override fun findById(transportId: String): List<StopEntity> {
        return Select()
                .from(StopEntity::class.java)
                .where("transportId = ?", transportId)
                .execute()
    }

    override fun removeAll() {
        // Deletes every stop row with no filter.
        Delete().from(StopEntity::class.java).execute<StopEntity>()
    }

    /**
     * Grouping by lat and lng keeps one row per distinct coordinate pair, so a point stored under
     * several transports appears once; which of those rows is returned is left to SQLite.
     */
    override fun getGroupedByLocation(): List<StopEntity> {
        return Select()
                .from(StopEntity::class.java)
                .groupBy("lat")
                .groupBy("lng")
                .execute()
    }

    /**
     * Unlike the favorite lookup, this returns a list, so several rows stored at the same point
     * all come back.
     */
    override fun findByLocation(location: LatLng): List<StopEntity> {
        return Select()
                .from(StopEntity::class.java)
                .where("lat = ?", location.latitude)
                .and("lng = ?", location.longitude)
                .execute()
    }
}
