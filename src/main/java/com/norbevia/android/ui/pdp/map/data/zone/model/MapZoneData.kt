package com.norbevia.android.ui.pdp.map.data.zone.model

/**
 * The zone the property page's map shows: the exact location, or a circle around it.
 */
data class MapZoneData(private val exactLocation: Boolean) {

    fun isExactLocation(): Boolean = exactLocation
}
