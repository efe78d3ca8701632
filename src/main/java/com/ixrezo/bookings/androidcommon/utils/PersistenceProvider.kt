package com.ixrezo.bookings.androidcommon.utils

/**
 * Key-value storage of the app's flags and settings.
 */
interface PersistenceProvider {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean)
}
