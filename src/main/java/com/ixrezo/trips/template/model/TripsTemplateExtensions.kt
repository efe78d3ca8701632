/*
 * Serializable template extensions whose tripMetadata stays null when not supplied.
 */
package com.ixrezo.trips.template.model

import kotlinx.serialization.Serializable

@Serializable
data class TripsTemplateExtensions(val tripMetadata: TripMetadataExtensions? = null)
