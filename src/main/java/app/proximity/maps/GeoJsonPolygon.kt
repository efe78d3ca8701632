/*
 * Serializable polygon whose coordinates are rings of float positions; conversion turns each ring
 * into a list of map points for the map polygon type.
 */
package app.proximity.maps

import com.ixrezo.android.maps.api.EGLatLng
import com.ixrezo.android.maps.api.EGMapPolygon
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.eg.zenlatro.maps.proximity.util.GeoJsonPolygon")
data class GeoJsonPolygon(
    val coordinates: List<List<List<Float>>>,
) {
    fun toPolygon(): EGMapPolygon.Polygon {
        // Rings and points keep their order; for example, position [2.5, 48.0] becomes
        // EGLatLng(48.0, 2.5), with floats widened to doubles.
        val coordinates = coordinates.map {
            it.map { point ->
                // Positions are stored longitude first.
                EGLatLng(point.last().toDouble(), point.first().toDouble())
            }
        }
        return EGMapPolygon.Polygon(coordinates)
    }
}
