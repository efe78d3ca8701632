/*
 * Serializable multipolygon of nested float coordinates; converting it wraps each entry as a
 * GeoJsonPolygon and reuses that class's conversion.
 */
package app.proximity.maps

import com.ixrezo.android.maps.api.EGMapPolygon
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.eg.zenlatro.maps.proximity.util.GeoJsonMultiPolygon")
data class GeoJsonMultiPolygon(
    val coordinates: List<List<List<List<Float>>>>,
) {
    /**
     * Polygon order is kept, and an empty coordinates list gives a multipolygon with no polygons.
     */
    fun toMultiPolygon(): EGMapPolygon.MultiPolygon {
        val polygons = coordinates.map {
            GeoJsonPolygon(it).toPolygon()
        }
        return EGMapPolygon.MultiPolygon(polygons)
    }

}
