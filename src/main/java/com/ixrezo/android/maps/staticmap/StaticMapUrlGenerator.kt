/*
 * Contract for turning a center, zoom, pixel size, style id and markers into a static map URL,
 * with each provider's size limit.
 */
package com.ixrezo.android.maps.staticmap

import com.ixrezo.android.maps.api.EGLatLng
import com.ixrezo.android.maps.api.StaticMapFeature

interface StaticMapUrlGenerator {
    fun getMapUrl(
        location: EGLatLng,
        zoom: Int,
        viewDimension: Pair<Int, Int>,
        styleId: String,
        markers: List<StaticMapFeature>
    ): String

    fun getMaxSize(): Int
}
