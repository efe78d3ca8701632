/*
 * Deep copies a value through a Gson JSON round trip into T's class.
 */
package com.ixrezo.bookings.utils

import com.google.gson.Gson

object CloneUtils {
    inline fun <reified T> deepCloneObject(instance: T): T {
        val gson = Gson()
        return gson.fromJson(gson.toJson(instance), T::class.java)
    }
}
