/*
 * ActiveAndroid model for a transport row, whose free-form type string is searched for marker
 * substrings to work out a TransportType.
 */
package com.obvaza.transportzt.db.entity

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.obvaza.transportzt.base.TransportType

import java.io.Serializable

@Table(name = "Transport")
class TransportEntity() : Model(), Serializable {

    @Column(name = "transportId")
    lateinit var id: String

    @Column(name = "name")
    lateinit var name: String

    @Column(name = "type")
    lateinit var type: String

    /**
     * Markers looked for inside the stored type string; one type string may hold several of them.
     */
    companion object {
        val MINI_BUS_TYPE = "{1}"
        val TROLLEY_BUS_TYPE = "{2}"
        val TRAM_TYPE = "{3}"
    }

    constructor(id: String, name: String, type: String) : this() {
        this.id = id
        this.name = name
        this.type = type
    }

    /**
     * Uses contains rather than equality, so a marker counts wherever it appears in the type
     * string.
     */
    private val isTrolleyBus get() = type.contains(TROLLEY_BUS_TYPE)

    private val isMiniBus get() = type.contains(MINI_BUS_TYPE)

    private val isTram get() = type.contains(TRAM_TYPE)

    /**
     * Checks run mini bus, then trolley bus, then tram, so a type holding both "{1}" and "{3}"
     * maps to MINI_BUS, and one holding none maps to UNKNOWN.
     */
    val transportType: TransportType
        get() = when {
            isMiniBus -> TransportType.MINI_BUS
            isTrolleyBus -> TransportType.TROLLEY_BUS
            isTram -> TransportType.TRAM
            else -> TransportType.UNKNOWN
        }
}
