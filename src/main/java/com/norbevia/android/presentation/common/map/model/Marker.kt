/*
 * Mutable map marker with an optional type, id and position; every field has a default, so an
 * empty Marker() is valid.
 */
package com.norbevia.android.presentation.common.map.model

import com.norbevia.android.ui.common.map.marker.MarkerType
import com.norbevia.android.logic.geo.GeoCoordinates

data class Marker(
        var markerType: MarkerType? = null,
        var markerId: String? = null,
        var geolocation: GeoCoordinates? = null,
        var isSelected: Boolean = false
)
