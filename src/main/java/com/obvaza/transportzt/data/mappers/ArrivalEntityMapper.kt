/*
 * Turns a network arrival record into an ArrivalEntity by joining it with the locally stored
 * transport. The name and kind come from the database, while the time comes straight from the
 * response.
 */
package com.obvaza.transportzt.data.mappers

import com.obvaza.transportzt.api.retrofit.converter.pojo_objects.ArrivalPojo
import com.obvaza.transportzt.base.TransportType
import com.obvaza.transportzt.data.entities.arrival.ArrivalEntity
import com.obvaza.transportzt.data.entities.arrival.ArrivalEntityImpl
import com.obvaza.transportzt.data.repository.TransportRepository

class ArrivalEntityMapper(val transportRepository: TransportRepository)
    : EntityMapper<ArrivalPojo, ArrivalEntity> {

    override fun map(from: ArrivalPojo): ArrivalEntity {
        // The id is turned into text because the repository looks transports up by string id; a
        // miss gives null.
        val transportEntity = transportRepository.findById(from.transportId.toString())

        // A missing transport yields an empty name and UNKNOWN type instead of an error.
        val transportName = transportEntity?.name ?: ""
        val transportType = transportEntity?.transportType ?: TransportType.UNKNOWN
        val timeToArrival = from.timeToArrival

        return ArrivalEntityImpl(
                transportName,
                transportType,
                timeToArrival
        )
    }
}
