/*
 * Builds API service implementations by taking a Retrofit instance from the component factory and
 * letting it generate the requested interface.
 */
package com.obvaza.transportzt.api.factory

import com.obvaza.transportzt.api.retrofit.configuration.ApiComponentFactory
import com.obvaza.transportzt.api.service.ArrivalService
import com.obvaza.transportzt.api.service.TransportLocationService
import retrofit2.Retrofit

/**
 * Фабрика сервисов.
 */
class RetrofitApiServiceFactory(
    val apiComponentFactory: ApiComponentFactory<Retrofit>
) : ApiServiceFactory {

    override fun arrivalService(): ArrivalService {
        // The factory is asked for a Retrofit on every call; nothing is cached in this class.
        return apiComponentFactory.create().create(ArrivalService::class.java)
    }

    override fun transportLocationService(): TransportLocationService {
        return apiComponentFactory.create().create(TransportLocationService::class.java)
    }
}
