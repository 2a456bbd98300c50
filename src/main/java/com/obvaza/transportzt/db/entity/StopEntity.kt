/*
 * ActiveAndroid model for a stop row in the Stop table, linked to its transport through
 * transportId and also Serializable. It is shown through StopPresentationEntity with the same
 * first-letter capitalization and LatLng position as a favorite stop.
 */
package com.obvaza.transportzt.db.entity

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.google.android.gms.maps.model.LatLng

import java.io.Serializable

@Table(name = "Stop")
class StopEntity() : Model(), Serializable, StopPresentationEntity {

    /**
     * The string fields are lateinit, so reading name, id or transportId before the secondary
     * constructor or a database load sets them throws.
     */
    @Column(name = "name")
    lateinit var name: String

    @Column(name = "stopId")
    lateinit var id: String

    @Column(name = "transportId")
    lateinit var transportId: String

    @Column(name = "lat")
    var lat: Double = 0.0

    @Column(name = "lng")
    var lng: Double = 0.0

    constructor(id: String, name: String, transportId: String, lat: Double, lng: Double) : this() {
        this.name = name
        this.id = id
        this.transportId = transportId
        this.lat = lat
        this.lng = lng
    }

    override val fullName: String
        get() = if (name.length > 1) {
            "${Character.toUpperCase(name[0])}${name.substring(1)}"
        } else {
            name
        }

    override val location: LatLng
        get() = LatLng(lat, lng)
}
