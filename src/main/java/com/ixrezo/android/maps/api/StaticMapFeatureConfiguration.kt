/*
 * Resolved marker URL and show flag for a static map feature. Each value is picked by qualifiers
 * from the feature configuration, with a default as fallback.
 */
package com.ixrezo.android.maps.api

import com.ixrezo.android.maps.api.configuration.EGStaticMapFeatureConfiguration
import com.ixrezo.android.maps.common.getMostMatchingConfiguration

data class StaticMapFeatureConfiguration(
        val markerUrl: String = DefaultStaticMapFeatureConfiguration.markerUrl,
        val show: Boolean = DefaultStaticMapFeatureConfiguration.show
) : MapIdentifiable.MapIdentifiableConfiguration {

    /**
     * Each field is matched separately, so markerUrl and show may come from different qualifier
     * entries, or one from a default.
     */
    constructor(qualifiers: Set<String>, featureConfiguration: EGStaticMapFeatureConfiguration) : this(
        getMostMatchingConfiguration(qualifiers, featureConfiguration.internalConfiguration.markerUrl, DefaultStaticMapFeatureConfiguration.markerUrl),
        getMostMatchingConfiguration(qualifiers, featureConfiguration.internalConfiguration.show, DefaultStaticMapFeatureConfiguration.show)
    )
}
