/*
 * Reads transports from the ActiveAndroid table. The three per-kind getters share one helper that
 * filters on the type column, while the id lookup and the full listing query the table directly.
 */
package com.obvaza.transportzt.data.repository

import com.activeandroid.query.Delete
import com.activeandroid.query.Select
import com.obvaza.transportzt.db.entity.TransportEntity

class TransportRepositoryImpl : TransportRepository {

    override fun getTrolleyBuses(): List<TransportEntity> {
        return selectByTransportType(TransportEntity.TROLLEY_BUS_TYPE)
    }

    override fun getMiniBuses(): List<TransportEntity> {
        return selectByTransportType(TransportEntity.MINI_BUS_TYPE)
    }

    override fun getTrams(): List<TransportEntity> {
        return selectByTransportType(TransportEntity.TRAM_TYPE)
    }

    /**
     * The type constant is placed inside a LIKE pattern, so any row whose type contains it as a
     * substring matches, not only exact equals.
     */
    private fun selectByTransportType(type: String): List<TransportEntity> {
        return Select()
                .from(TransportEntity::class.java)
                .where("type LIKE '%$type%'")
                .execute()
    }

    /**
     * Matches the transportId column rather than the row id, and returns null when nothing
     * matches.
     */
    override fun findById(id: String): TransportEntity? {
        return Select()
                .from(TransportEntity::class.java)
                .where("transportId = ?", id)
                .executeSingle()
    }

    /**
     * Deletes every transport row; stops are kept and are removed on their own through
     * StopRepository.
     */
    override fun removeAll() {
        Delete().from(TransportEntity::class.java).execute<TransportEntity>()
    }

    override fun getAll(): List<TransportEntity> {
        return Select()
                .from(TransportEntity::class.java)
                .execute()
    }
}
