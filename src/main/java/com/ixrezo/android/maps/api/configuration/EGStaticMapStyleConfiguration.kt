package com.ixrezo.android.maps.api.configuration

import com.ixrezo.android.maps.extensions.style.MapThemeConfig

/**
 * [Map style configuration]
 *
 * @property googleStaticMapStyleId The style id to be used for Google Map
 * @property googleStaticMapDarkStyleId The dark style id to be used for Google Map
 * @property mapboxStaticMapStyleId The style id to be used for Mapbox Map
 * @property mapboxStaticMapDarkStyleId The dark style id to be used for MapBox Map
 */
data class EGStaticMapStyleConfiguration(
    val googleStaticMapStyleId: String = DefaultEGStaticMapStyleConfiguration.googleStaticMapStyleId,
    val googleStaticMapDarkStyleId: String = DefaultEGStaticMapStyleConfiguration.googleStaticMapDarkStyleId,
    val mapboxStaticMapStyleId: String = DefaultEGStaticMapStyleConfiguration.mapboxStaticMapStyleId,
    val mapboxStaticMapDarkStyleId: String = DefaultEGStaticMapStyleConfiguration.mapboxStaticMapDarkStyleId,
    val mapTheme: MapThemeConfig = DefaultEGStaticMapStyleConfiguration.mapTheme
)
