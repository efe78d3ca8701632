package com.ixrezo.android.maps.api.configuration

import com.ixrezo.android.maps.api.EGLatLng
import com.ixrezo.android.maps.view.MapProviderConfig

/***
 *
 * [Static map configuration]
 *
 * @property location Default location
 * @property mapProvider Map provider
 * @property zoomLevel Default zoom level
 * @property styleConfiguration Map style configuration
 * @property _featureConfiguration Map feature configuration
 *
 */
data class EGStaticMapConfiguration(
    val location: EGLatLng = DefaultEGStaticMapConfiguration.location,
    val zoomLevel: Int = DefaultEGStaticMapConfiguration.zoomLevel,
    val mapProvider: MapProviderConfig = DefaultEGStaticMapConfiguration.mapProviderConfig,
    val styleConfiguration: EGStaticMapStyleConfiguration = DefaultEGStaticMapConfiguration.styleConfiguration,
    internal var _featureConfiguration: EGStaticMapFeatureConfiguration = DefaultEGStaticMapConfiguration.featureConfiguration,
) {
    /**
     * Read-only public view of [_featureConfiguration]
     */
    val featureConfiguration: EGStaticMapFeatureConfiguration
        get() = _featureConfiguration
}
