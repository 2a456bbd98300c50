/*
 * Parses a routes JSON string with Gson and converts each parsed route and its stops into
 * RoutePojo objects, all inside an RxJava Single. Both map steps run only on subscription, so
 * malformed JSON or a bad index ends the Single with onError instead of throwing to the caller.
 */
package com.obvaza.transportzt.db.mapper

import com.obvaza.transportzt.api.retrofit.converter.json_objects.RoutesJson
import com.obvaza.transportzt.api.retrofit.converter.pojo_objects.RoutePojo
import com.google.gson.Gson
import io.reactivex.Single

class RoutesMapperImpl : RoutesMapper {
    override fun map(json: String): Single<List<RoutePojo>> = Single.just(json)
            .map {
                // the payload may be wrapped in quotes, strip them before parsing
                Gson().fromJson(it.trim('"'), RoutesJson::class.java)
            }
            .map { fromJsonObject(it) }

    /**
     * Takes element 1 of each nm as the name, so every route and stop needs at least two entries
     * there, or the Single fails with an index error.
     */
    private fun fromJsonObject(jsonObject: RoutesJson): List<RoutePojo> = jsonObject.data.map {
        // Saved before the inner lambda shadows it, so each stop records the id of the route it
        // belongs to.
        val transportId = it.id
        RoutePojo(
                transportId,
                it.nm[1],
                it.inf,
                it.zns.map {
                    RoutePojo.StopEntity(
                            it.id,
                            it.nm[1],
                            transportId,
                            it.ctr.lat,
                            it.ctr.lng
                    )
                }
        )
    }
}
