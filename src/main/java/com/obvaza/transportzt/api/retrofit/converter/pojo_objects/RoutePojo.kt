/*
 * Describes a route by string id, name and type, plus its list of stops.
 */
package com.obvaza.transportzt.api.retrofit.converter.pojo_objects

data class RoutePojo(
    val id: String,
    val name: String,
    val type: String,
    val stops: List<StopEntity>
) {

    /**
     * Each stop keeps a string transportId and coordinates as Double.
     */
    data class StopEntity(
        val id: String,
        val name: String,
        val transportId: String,
        val lat: Double,
        val lng: Double
    )
}
