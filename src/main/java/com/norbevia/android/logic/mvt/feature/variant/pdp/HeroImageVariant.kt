package com.norbevia.android.logic.mvt.feature.variant.pdp

/**
 * The hero image algorithm test's variants, by their reported value.
 */
enum class HeroImageVariant(private val trackingValue: String) {
    CONTROL("control");

    fun getTrackingValue(): String = trackingValue
}
