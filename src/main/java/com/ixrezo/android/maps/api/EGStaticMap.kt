/*
 * Describes a static map image: its map and feature configurations, each read as a property and
 * replaced through its setter, and the markers, added or removed as lists of features.
 */
package com.ixrezo.android.maps.api

import com.ixrezo.android.maps.api.configuration.EGStaticMapConfiguration
import com.ixrezo.android.maps.api.configuration.EGStaticMapFeatureConfiguration

/**
 * A static map image: its configuration, and the markers drawn on it.
 */
interface EGStaticMap {
    val configuration: EGStaticMapConfiguration
    val featureConfiguration: EGStaticMapFeatureConfiguration

    fun setConfiguration(egStaticMapConfiguration: EGStaticMapConfiguration)
    fun setFeatureConfiguration(featureConfiguration: EGStaticMapFeatureConfiguration)
    fun pushFeatureData(data: List<StaticMapFeature>)
    fun removeFeatureData(data: List<StaticMapFeature>)
}
