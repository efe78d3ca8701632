package com.ixrezo.android.maps.common

import com.ixrezo.android.maps.api.MapIdentifiable
import com.ixrezo.android.maps.api.configuration.EGStaticMapFeatureConfiguration

/**
 * The source of a static map's feature configuration, which its markers resolve theirs from.
 */
interface StaticMapFeatureConfigurationChangeHandler : MapIdentifiable.MapIdentifiableConfigurationChangeHandler {
    val featureConfiguration: EGStaticMapFeatureConfiguration
}
