/*
 * Holds a parsed arrivals response: a hash and up to three nullable arrays of entries, which
 * getArrivals joins into one list.
 */
package com.obvaza.transportzt.api.retrofit.converter.json_objects

data class ArrivalsJson(
    val hash: Long?,
    val data: Data?
) {
    data class Data(
        var a1: Array<A>?,
        var a2: Array<A>?,
        var a3: Array<A>?
    )

    data class A(
        val t: Int,
        val dId: Int,
        val rId: Int
    )

    fun getArrivals(): List<A> {
        return data?.let {
            val arrivals: MutableList<A> = mutableListOf()

            arrivals.addAll(data.a1 ?: emptyArray())
            arrivals.addAll(data.a2 ?: emptyArray())
            arrivals.addAll(data.a3 ?: emptyArray())

            // Because let is inline, this returns from getArrivals itself; a1 entries come first,
            // then a2, then a3, with null arrays skipped.
            return arrivals
        } ?: emptyList()
    }
}
