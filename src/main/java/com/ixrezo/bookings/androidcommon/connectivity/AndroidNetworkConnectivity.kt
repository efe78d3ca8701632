/*
 * Classifies the device's active network by its transport. It reports NONE when there is no active
 * network or its capabilities cannot be read.
 */
package com.ixrezo.bookings.androidcommon.connectivity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Tells over which kind of network the device is connected now.
 */
class AndroidNetworkConnectivity(private val connectivityManager: ConnectivityManager) {

    enum class ConnectionType { WIFI, CELLULAR, ETHERNET, OTHER, NONE }

    fun connectionType(): ConnectionType {
        val capabilities = connectivityManager.activeNetwork
            ?.let { connectivityManager.getNetworkCapabilities(it) }
            ?: return ConnectionType.NONE
        // The order sets precedence: a network reporting both Wi-Fi and cellular transports counts
        // as WIFI, and one with none of the three counts as OTHER.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.CELLULAR
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.ETHERNET
            else -> ConnectionType.OTHER
        }
    }
}
