package com.ixrezo.android.maps.api.configuration

import com.ixrezo.android.maps.extensions.style.MapThemeConfig

/**
 * This object provides the values for the [EGStaticMapStyleConfiguration]
 */
object DefaultEGStaticMapStyleConfiguration {
    /**
     * Default GoogleMap style id for Light theme
     */
    const val googleStaticMapStyleId = "YOUR_GOOGLE_STATIC_MAP_STYLE_ID"

    /**
     * Default GoogleMap style id for Dark theme
     */
    const val googleStaticMapDarkStyleId = "YOUR_GOOGLE_STATIC_MAP_DARK_STYLE_ID"

    /**
     * Default MapboxMap style id for Light theme
     */
    const val mapboxStaticMapStyleId = "your-mapbox-account/YOUR_MAPBOX_STYLE_ID"

    /**
     * Default MapboxMap style id for Dark theme
     */
    const val mapboxStaticMapDarkStyleId = "mapbox/dark-v10"

    /**
     * Default Light mode
     */
    val mapTheme = MapThemeConfig.LIGHT
}
