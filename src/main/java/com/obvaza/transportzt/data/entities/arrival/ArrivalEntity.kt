/*
 * Read-only view of one predicted arrival: vehicle name, kind and time left.
 */
package com.obvaza.transportzt.data.entities.arrival

import com.obvaza.transportzt.base.TransportType

interface ArrivalEntity {

    val transportName: String

    val transportType: TransportType

    val timeToArrival: Int

}
