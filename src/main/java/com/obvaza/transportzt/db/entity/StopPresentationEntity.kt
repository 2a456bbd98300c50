/*
 * Common display view of a stop: its shown name and map position.
 */
package com.obvaza.transportzt.db.entity

import com.google.android.gms.maps.model.LatLng

interface StopPresentationEntity {
    val fullName: String

    val location: LatLng
}
