/*
 * Typed readers for a block's string config map, decoding JSON values where needed.
 */
@file:JvmName("TripBlockKt")

package com.ixrezo.trips.block

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

val Map<String, String>.tripItemGroups: Array<Map<String, String>>
    get() {
        // A missing key yields one empty group.
        val groups = this["groups"] ?: "[{}]"
        return Json.decodeFromString<Array<Map<String, String>>>(groups)
    }

val Map<String, String>.segments: List<String>
    get() {
        // A missing key gives an empty list.
        val segments = this["segments"] ?: "[]"
        return Json.decodeFromString<Array<String>>(segments).toList()
    }

val Map<String, String>.required: Boolean
    get() {
        // Only "true", in any case, gives true; null gives false.
        return this["required"].toBoolean()
    }
