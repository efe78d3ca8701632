package com.ixrezo.android.maps.api

/**
 * An area to outline on the map: one polygon, given as its rings of points (the outer ring first,
 * then any holes), or several polygons together.
 */
sealed class EGMapPolygon {
    data class Polygon(val rings: List<List<EGLatLng>>) : EGMapPolygon()

    data class MultiPolygon(val polygons: List<Polygon>) : EGMapPolygon()
}
