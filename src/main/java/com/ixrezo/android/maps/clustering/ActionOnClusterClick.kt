package com.ixrezo.android.maps.clustering

import d85.q_2

/**
 * UNKNOWN is the value for any action on cluster click that this enum does not list.
 */
@q_2(with = ActionOnClusterClickSerializer::class)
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
