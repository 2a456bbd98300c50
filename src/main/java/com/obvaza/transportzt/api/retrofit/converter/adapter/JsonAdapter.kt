package com.obvaza.transportzt.api.retrofit.converter.adapter

/**
 * Интерфейс для преобразования данных из JSON в POJO.
 */
interface JsonAdapter<in JSON, out ENTITY> {

    /**
     * Преобразовывает JSON в POJO.
     *
     * @return список POJO.
     */
    fun fromJson(jsonObject: JSON): ENTITY
}
