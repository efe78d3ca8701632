package com.ixrezo.android.maps.clustering

import kotlinx.serialization.Serializable

/**
 * The constants here are paired with ClusterAlgorithmSerializer, named in the annotation.
 */
@Serializable(with = ClusterAlgorithmSerializer::class)
internal enum class ClusterAlgorithm {

    /**
     * No cluster algorithm applied
     */
    NONE,

    /**
     * clustering based on distance between two markers
     */
    NON_HIERARCHICAL_DISTANCE_BASED
}
