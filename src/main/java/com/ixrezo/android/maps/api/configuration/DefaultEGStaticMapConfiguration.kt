package com.ixrezo.android.maps.api.configuration

import com.ixrezo.android.maps.api.EGLatLng
import com.ixrezo.android.maps.view.MapProviderConfig

/**
 * Defaults for EGStaticMapConfiguration. Every configuration built without arguments shares these
 * single style and feature instances.
 */
object DefaultEGStaticMapConfiguration {

    /**
     * Default location
     */
    val location = EGLatLng.nullIsland()

    /**
     * Default zoom level
     */
    const val zoomLevel = 14

    /**
     * Default map provider
     */
    val mapProviderConfig = MapProviderConfig.GOOGLE

    /**
     * Default map style configuration
     */
    val styleConfiguration = EGStaticMapStyleConfiguration()

    /**
     * Default feature configuration
     */
    val featureConfiguration = EGStaticMapFeatureConfiguration()
}
