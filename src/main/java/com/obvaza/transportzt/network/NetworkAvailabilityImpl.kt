/*
 * Answers whether the device is online, and whether that link is Wi-Fi, from a connectivity
 * service looked up once when the object is built.
 */
package com.obvaza.transportzt.network

import android.content.Context
import android.net.ConnectivityManager

/**
 * Reads the active network from the system's ConnectivityManager on every access.
 */
class NetworkAvailabilityImpl(context: Context) : NetworkAvailability {

    private val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override val isWifiAvailable: Boolean
        get() = connectivityManager.activeNetworkInfo?.let {
            // Both conditions must hold, so a Wi-Fi network that is still connecting counts as
            // unavailable; with no active network the result is false.
            it.isConnected && it.type == ConnectivityManager.TYPE_WIFI
        } ?: false

    override val isInternetAvailable: Boolean
        get() = connectivityManager.activeNetworkInfo?.isConnected ?: false
}
