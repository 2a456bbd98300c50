/*
 * Pairs an integer transport id with an integer timeToArrival.
 */
package com.obvaza.transportzt.api.retrofit.converter.pojo_objects

data class ArrivalPojo(
    val transportId: Int,
    val timeToArrival: Int)
