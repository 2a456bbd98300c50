/*
 * Vehicle kinds; UNKNOWN is the fallback when a transport lookup finds nothing.
 */
package com.obvaza.transportzt.base

enum class TransportType {
    TROLLEY_BUS,
    MINI_BUS,
    TRAM,
    UNKNOWN;
}
