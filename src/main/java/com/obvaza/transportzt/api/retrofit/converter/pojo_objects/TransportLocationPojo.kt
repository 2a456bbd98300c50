/*
 * Holds a position as Double coordinates, with originalCarId alongside transportId.
 */
package com.obvaza.transportzt.api.retrofit.converter.pojo_objects

data class TransportLocationPojo(
    val transportId: String,
    val originalCarId: String,
    val latitude: Double,
    val longitude: Double
)
