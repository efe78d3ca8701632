/*
 * Converts a GeoJsonMultiPolygon into map polygons. Positions are read as [longitude, latitude]
 * and swapped into EGLatLng. Each outer list becomes one polygon holding its rings.
 */
package app.proximity.maps

import com.ixrezo.android.maps.api.EGLatLng
import com.ixrezo.android.maps.api.EGMapPolygon
import org.junit.Assert.assertEquals
import org.junit.Test

class GeoJsonPolygonTest {

    @Test
    fun positionsAreReadLongitudeFirstIntoEachPolygonsRings() {
        val paris = listOf(listOf(2.3f, 48.8f), listOf(2.4f, 48.9f), listOf(2.3f, 48.8f))
        val nice = listOf(listOf(7.2f, 43.7f), listOf(7.3f, 43.8f), listOf(7.2f, 43.7f))

        val area = GeoJsonMultiPolygon(listOf(listOf(paris), listOf(nice))).toMultiPolygon()

        assertEquals(2, area.polygons.size)
        val ring = area.polygons[1].rings.single()
        // The floats are widened to Double in the expected values too, so both sides carry the
        // same rounding; 43.7f is not exactly 43.7.
        assertEquals(EGLatLng(43.7f.toDouble(), 7.2f.toDouble()), ring.first())
        assertEquals(EGLatLng(43.8f.toDouble(), 7.3f.toDouble()), ring[1])
        assertEquals(EGMapPolygon.Polygon(listOf(paris.map { EGLatLng(it[1].toDouble(), it[0].toDouble()) })), area.polygons[0])
    }
}
