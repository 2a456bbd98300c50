package com.obvaza.transportzt.api.retrofit.converter.adapter

import com.obvaza.transportzt.api.retrofit.converter.json_objects.ArrivalsJson
import com.obvaza.transportzt.api.retrofit.converter.pojo_objects.ArrivalPojo
import com.squareup.moshi.FromJson

/**
 * Адаптер для обработки данных о ближайших транспортах.
 */
class ArrivalsJsonAdapter : JsonAdapter<ArrivalsJson, List<ArrivalPojo>> {

    /**
     * Преобразует JSON-объект в POJO.
     *
     * Если список прибывающих транспортов пуст, то возвращает пустой список.
     *
     * @return список POJO о ближайших транспортах.
     */
    @FromJson
    override fun fromJson(jsonObject: ArrivalsJson): List<ArrivalPojo> =
        jsonObject.getArrivals()
            .filterNotNull()
            .sortedBy { it.t }
            .map { ArrivalPojo(transportId = it.rId, timeToArrival = it.t) }
}
