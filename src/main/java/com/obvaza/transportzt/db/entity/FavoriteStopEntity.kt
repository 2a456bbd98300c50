/*
 * ActiveAndroid model for a user's saved stop, stored in the FavoriteStops table as a name with
 * coordinates and shown through StopPresentationEntity.
 */
package com.obvaza.transportzt.db.entity

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.google.android.gms.maps.model.LatLng

@Table(name = "FavoriteStops")
class FavoriteStopEntity() : Model(), StopPresentationEntity {

    @Column(name = "name")
    var name: String = ""

    @Column(name = "lat")
    var lat: Double = 0.0

    @Column(name = "lng")
    var lng: Double = 0.0

    constructor(name: String, lat: Double, lng: Double) : this() {
        this.name = name
        this.lat = lat
        this.lng = lng
    }

    /**
     * Only the first character is uppercased, and only when the name is longer than one character,
     * so "market" becomes "Market"; empty or one-character names come back unchanged.
     */
    override val fullName: String
        get() = if (name.length > 1) {
            "${Character.toUpperCase(name[0])}${name.substring(1)}"
        } else {
            name
        }

    override val location: LatLng
        get() = LatLng(lat, lng)
}
