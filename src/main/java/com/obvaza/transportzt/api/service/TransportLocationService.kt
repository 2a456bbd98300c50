/*
 * Declares two Retrofit calls on the same "data" path that return transport positions, either for
 * all vehicles or only for one id.
 */
package com.obvaza.transportzt.api.service

import com.obvaza.transportzt.api.retrofit.converter.pojo_objects.TransportLocationPojo

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface TransportLocationService {

    @GET("data")
    fun getAllTransportLocations(@Query("t") fields: Int = 2)
            : Observable<List<TransportLocationPojo>>

    /**
     * Uses the same path and default "t" value as the call above; only the added "p" parameter
     * narrows the result.
     */
    @GET("data")
    fun getTransportLocationsById(@Query("t") fields: Int = 2,
                                  @Query("p") transportId: String)
            : Observable<List<TransportLocationPojo>>
}
