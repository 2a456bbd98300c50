package com.obvaza.transportzt.api.retrofit.converter.adapter

import com.obvaza.transportzt.api.retrofit.converter.json_objects.TransportLocationJson
import com.obvaza.transportzt.api.retrofit.converter.pojo_objects.TransportLocationPojo
import com.squareup.moshi.FromJson

/**
 * Адаптер для обработки данных о расположении транспортов
 */
class TransportLocationJsonAdapter : JsonAdapter<TransportLocationJson, List<TransportLocationPojo>> {

    /**
     * Преобразует JSON-объект в POJO.
     *
     * Отсутствующие идентификаторы заменяются пустой строкой, а отсутствующие координаты — нулём.
     *
     * @return список POJO о расположении транспортов.
     */
    @FromJson
    override fun fromJson(jsonObject: TransportLocationJson): List<TransportLocationPojo> =
        mutableListOf<TransportLocationPojo>().apply {
            // Flattens stops into one item per device: two stops with 2 and 3 devices give 5
            // items. Null data or dvs adds nothing, while missing ids or coordinates still keep
            // the item.
            jsonObject.data?.forEach { stop ->
                stop.dvs?.forEach { dv ->
                    add(
                        TransportLocationPojo(
                            transportId = stop.rId ?: "",
                            originalCarId = dv.id ?: "",
                            latitude = dv.loc?.lat?.toDouble() ?: 0.0,
                            longitude = dv.loc?.lng?.toDouble() ?: 0.0
                        )
                    )
                }
            }
        }
}
