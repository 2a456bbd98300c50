/*
 * Turns a raw JSON string into route objects, delivered as a Single.
 */
package com.obvaza.transportzt.db.mapper

import com.obvaza.transportzt.api.retrofit.converter.pojo_objects.RoutePojo
import io.reactivex.Single

interface RoutesMapper {
    fun map(json: String): Single<List<RoutePojo>>
}
