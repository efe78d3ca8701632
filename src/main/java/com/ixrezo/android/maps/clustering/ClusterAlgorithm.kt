package com.ixrezo.android.maps.clustering

import d85.q_2

/**
 * The constants here are paired with ClusterAlgorithmSerializer, named in the annotation.
 */
@q_2(with = ClusterAlgorithmSerializer::class)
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
