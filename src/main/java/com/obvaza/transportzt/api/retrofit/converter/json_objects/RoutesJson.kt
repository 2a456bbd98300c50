/*
 * Holds a parsed routes response: a hash and an array of route entries, each with zones carrying
 * name strings.
 */
package com.obvaza.transportzt.api.retrofit.converter.json_objects

data class RoutesJson(
    var hash: String,
    var data: Array<Data>
) {
    data class Pt(
        var lng: Double,
        var lat: Double
    )

    data class Ctr(
        var lng: Double,
        var lat: Double
    )

    /**
     * Pt and Ctr share the same lng/lat shape but are separate types.
     */
    data class Zns(
        var id: String,
        var pt: Pt,
        var ctr: Ctr,
        var nm: Array<String>
    )

    data class Data(
        var id: String,
        var sNm: String,
        var prc: String,
        var zns: Array<Zns>,
        var inf: String,
        var olc: String,
        var nm: Array<String>
    )
}
