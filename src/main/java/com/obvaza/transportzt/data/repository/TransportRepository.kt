/*
 * Query contract for stored transports: by kind, by id, all of them, and removal of every row.
 */
package com.obvaza.transportzt.data.repository

import com.obvaza.transportzt.db.entity.TransportEntity

interface TransportRepository {

    fun getTrolleyBuses(): List<TransportEntity>

    fun getMiniBuses(): List<TransportEntity>

    fun getTrams(): List<TransportEntity>

    fun findById(id: String): TransportEntity?

    fun removeAll()

    fun getAll(): List<TransportEntity>
}
