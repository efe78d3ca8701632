package com.ixrezo.bookings.platformfeatures.featureconfig

/**
 * The brand's feature switches that the communication center reads.
 */
interface BaseFeatureConfigurationInterface {
    /** Whether the brand turns the communication center on for every user. */
    val isFenroNixEnabled: Boolean
}
