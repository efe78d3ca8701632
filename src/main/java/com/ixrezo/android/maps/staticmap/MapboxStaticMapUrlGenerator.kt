/*
 * Builds Mapbox static image URLs in a fixed order: style, optional marker overlay, then center,
 * zoom and size, with the access token appended last. getMarkerParams supplies the overlay
 * segment, and no signing is done.
 */
package com.ixrezo.android.maps.staticmap

import com.ixrezo.android.maps.api.EGLatLng
import com.ixrezo.android.maps.api.StaticMapFeature
import java.net.URLEncoder
import java.util.Locale

class MapboxStaticMapUrlGenerator : StaticMapUrlGenerator {
    private val accessToken = "YOUR_MAPBOX_ACCESS_TOKEN"

    companion object {
        const val MAP_BOX_BASE_URL = "https://api.mapbox.com/styles/v1"
        const val MAP_BOX_STYLE_TEMPLATE = "/%s/static"
        const val MAP_BOX_IMAGE_PARAMS = "/%f,%f,%f/%dx%d?access_token="
        const val MAPBOX_STATIC_MAPS_MAX_SIZE = 1280
    }

    private fun getMarkerParams(markerList: List<StaticMapFeature>): String {
        return when {
            markerList.isEmpty() -> ""
            else -> {
                var markerParams = ""
                markerList.forEachIndexed { index, it ->
                    val urlPath = it.configuration.markerUrl
                    if (!urlPath.isBlank()) {
                        val encoded = URLEncoder.encode(urlPath, "utf-8")
                        val lng = it.latLng.longitude
                        val lat = it.latLng.latitude
                        // Mapbox overlays take longitude first, as url-<encoded icon>(lng,lat).
                        // A comma separates each kept marker from the one before it.
                        if (markerParams.isNotEmpty())
                            markerParams += ","
                        markerParams += "url-$encoded($lng,$lat)"
                    }
                }
                if (markerParams.isNotEmpty()) "/$markerParams" else markerParams
            }
        }
    }

    override fun getMapUrl(
        location: EGLatLng,
        zoom: Int,
        viewDimension: Pair<Int, Int>,
        styleId: String,
        markers: List<StaticMapFeature>
    ): String {
        val styleParams = String.format(MAP_BOX_STYLE_TEMPLATE, styleId)
        val markerParams = getMarkerParams(markers)
        // Mapbox takes longitude before latitude. Zoom is formatted with %f, so zoom 12 is written
        // as 12.000000, and Locale.US keeps '.' as the separator.
        val imageParams = String.format(Locale.US, MAP_BOX_IMAGE_PARAMS, location.longitude, location.latitude, zoom.toDouble(),
            viewDimension.first, viewDimension.second
        )
        return "${MAP_BOX_BASE_URL}${styleParams}${markerParams}${imageParams}${accessToken}"
    }

    override fun getMaxSize(): Int {
        return MAPBOX_STATIC_MAPS_MAX_SIZE
    }
}
