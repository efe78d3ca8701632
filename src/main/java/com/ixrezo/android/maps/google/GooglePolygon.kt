/*
 * Draws a MultiPolygon as one map Polygon per member polygon, taking each outer ring as the points
 * and each hole as its own converted list. Colour, stroke, z-order, the geodesic flag and
 * clickability all come from the shared MultiPolygon.
 */
package com.ixrezo.android.maps.google

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import com.ixrezo.android.maps.google.util.toLatLng
import com.ixrezo.android.maps.polygons.MultiPolygon
import mapscompose.Polygon

@Composable
fun GooglePolygon(
    multiPolygon: MultiPolygon,
    onPolygonClick: () -> Unit,
) {
    // An empty polygons list draws nothing, and strokeWidth is converted to pixels with the
    // current density for each piece.
    multiPolygon.polygons.forEach { polygon ->
        Polygon(
            points = polygon.outerRing.map { it.toLatLng() },
            clickable = multiPolygon.clickable,
            fillColor = multiPolygon.fillColor,
            geodesic = multiPolygon.geodesic,
            holes = polygon.holes.map { hole ->
                hole.map { it.toLatLng() }
            },
            strokeColor = multiPolygon.strokeColor,
            strokeWidth = LocalDensity.current.run { multiPolygon.strokeWidth.toPx() },
            zIndex = multiPolygon.zIndex,
        ) {
            // Called with no argument, so a tap on any piece looks the same to the caller.
            onPolygonClick()
        }
    }
}
