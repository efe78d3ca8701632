package com.ixrezo.android.maps.view

/**
 * The service that draws the map.
 */
enum class MapProviderConfig {
    GOOGLE,
    MAPBOX,
}
