package com.ixrezo.bookings.androidcommon.utils.network

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the device is online, as a state that follows the connection.
 */
interface EGNetworkStatusProvider {
    fun isOnline(): StateFlow<Boolean>
}
