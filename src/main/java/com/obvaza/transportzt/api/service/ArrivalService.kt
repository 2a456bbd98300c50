/*
 * Declares a Retrofit call that fetches the arrivals for one stop as a stream of parsed arrival
 * lists.
 */
package com.obvaza.transportzt.api.service

import com.obvaza.transportzt.api.retrofit.converter.pojo_objects.ArrivalPojo

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface ArrivalService {

    @GET("data")
    fun getArrival(@Query("t") fields: Int = 3,
                   @Query("p") stopId: String): Observable<List<ArrivalPojo>>
}
