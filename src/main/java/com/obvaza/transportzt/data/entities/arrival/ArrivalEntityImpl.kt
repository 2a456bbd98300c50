/*
 * Plain immutable holder of ArrivalEntity; ArrivalEntityMapper builds it from a network arrival
 * record.
 */
package com.obvaza.transportzt.data.entities.arrival

import com.obvaza.transportzt.base.TransportType

class ArrivalEntityImpl(
        override val transportName: String,
        override val transportType: TransportType,
        override val timeToArrival: Int
) : ArrivalEntity
