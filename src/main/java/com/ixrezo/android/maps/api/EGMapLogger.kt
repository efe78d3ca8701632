package com.ixrezo.android.maps.api

/**
 * Where the map library writes its diagnostic messages.
 */
interface EGMapLogger {
    fun log(message: String)
}
