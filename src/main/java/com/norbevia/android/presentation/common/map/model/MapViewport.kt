/*
 * Describes a visible map area by its bottom-left and top-right corners, its center and its zoom
 * level.
 */
package com.norbevia.android.presentation.common.map.model

import com.norbevia.android.logic.geo.GeoCoordinates

data class MapViewport(
    val bottomLeft: GeoCoordinates,
    val topRight: GeoCoordinates,
    val center: GeoCoordinates,
    val zoomLevel: Float
)
