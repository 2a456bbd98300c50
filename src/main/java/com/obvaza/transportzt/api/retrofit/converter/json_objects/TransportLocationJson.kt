/*
 * Holds the JSON shape of transport locations: a hash plus an optional array of Data, each with an
 * optional array of Dvs entries.
 */
package com.obvaza.transportzt.api.retrofit.converter.json_objects

data class TransportLocationJson(
    val hash: String,
    val data: Array<Data>?
) {

    data class Data(
        var dvs: Array<Dvs>?,
        var rId: String?
    )

    data class Dvs(
        var id: String?,
        var loc: Loc?,
        var gNb: String?
    )

    /**
     * Both coordinates are held as nullable strings, not numbers.
     */
    data class Loc(
        var lng: String?,
        var lat: String?
    )
}
