package com.ixrezo.android.maps.api.configuration

import com.ixrezo.android.maps.common.toSortedPairList

/**
 * [Static Map specific feature configuration]
 *
 * This object is used to pass the feature configuration.
 *
 * @property markerUrl A map of tag and dynamic marker url
 * @property show A map of tag and a boolean value to show or hide the features (POIs, Marker)
 */
data class EGStaticMapFeatureConfiguration(
    val markerUrl: Map<Set<String>, String> = DefaultEGStaticMapFeatureConfiguration.markerUrl,
    val show: Map<Set<String>, Boolean> = DefaultEGStaticMapFeatureConfiguration.show,
) {
    /**
     * A [EGStaticMapFeatureConfigurationInternal] instance generated lazily
     */
    internal val internalConfiguration by lazy { EGStaticMapFeatureConfigurationInternal(this) }

    /**
     * Built lazily once per feature configuration, so these lists reflect the maps at first
     * access. Changing these vars later leaves markerUrl and show untouched.
     */
    class EGStaticMapFeatureConfigurationInternal(
        var markerUrl: List<Pair<Set<String>, String>>,
        var show: List<Pair<Set<String>, Boolean>>
    ) {
        /**
         * Each tag-set map becomes a list of pairs through toSortedPairList.
         */
        constructor(configuration: EGStaticMapFeatureConfiguration) : this(
            configuration.markerUrl.toSortedPairList(),
            configuration.show.toSortedPairList()
        )
    }
}
