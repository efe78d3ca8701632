/*
 * Holds one lenient Json configuration that is visible only inside this file.
 */
package com.ixrezo.trips.provider

import kotlinx.serialization.json.Json

private object TripsTemplateProviderUtil {
    val json: Json = Json {
        isLenient = true
    }
}
