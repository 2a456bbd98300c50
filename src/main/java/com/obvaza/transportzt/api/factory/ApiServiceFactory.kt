package com.obvaza.transportzt.api.factory

import com.obvaza.transportzt.api.service.ArrivalService
import com.obvaza.transportzt.api.service.TransportLocationService

/**
 * Фабрика сервисов.
 */
interface ApiServiceFactory {

    /**
     * Cервис получения данных о ближайших транспортах.
     *
     * @return cервис с методом запроса.
     */
    fun arrivalService(): ArrivalService

    /**
     * Cервис получения данных о расположении транспортов на карте.
     *
     * @return cервис с методом запроса.
     */
    fun transportLocationService(): TransportLocationService
}
