package com.ixrezo.android.maps.clustering

import kotlinx.serialization.Serializable

/**
 * UNKNOWN is the value for any action on cluster click that this enum does not list.
 */
@Serializable(with = ActionOnClusterClickSerializer::class)
internal enum class ActionOnClusterClick {

    /**
     * Zoom to fit all overlapping markers into viewport
     */
    ZOOM_TO_EXTENT,

    /**
     * Unknown action on cluster click received
     */
    UNKNOWN
}
