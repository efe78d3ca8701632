package com.norbevia.android.logic.mvt.feature.variant.pdp

/**
 * The non-refundable rates test's variants, by their reported value.
 */
enum class NonRefundableRatesVariant(private val trackingValue: String) {
    CONTROL("control");

    fun getTrackingValue(): String = trackingValue
}
