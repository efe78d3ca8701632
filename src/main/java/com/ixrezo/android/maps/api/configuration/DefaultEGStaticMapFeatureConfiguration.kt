package com.ixrezo.android.maps.api.configuration

/**
 * This object provides the default values for the [EGStaticMapFeatureConfiguration]
 * For all the configurable fields, default will be an empty map.
 */
object DefaultEGStaticMapFeatureConfiguration {
    /**
     * Reassigning affects only feature configurations constructed after the change.
     */
    var markerUrl: Map<Set<String>, String> = mapOf()
    var show: Map<Set<String>, Boolean> = mapOf()
}
