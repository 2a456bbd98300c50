/*
 * Exposes two read-only flags telling whether Wi-Fi and internet access are available.
 */
package com.obvaza.transportzt.network

interface NetworkAvailability {
    val isWifiAvailable: Boolean
    val isInternetAvailable: Boolean
}
