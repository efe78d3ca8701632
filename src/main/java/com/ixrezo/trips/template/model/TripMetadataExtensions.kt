/*
 * Serializable trip metadata whose tripId stays null when not supplied.
 */
package com.ixrezo.trips.template.model

import kotlinx.serialization.Serializable

@Serializable
data class TripMetadataExtensions(val tripId: String? = null)
