package com.bex.graphqlmodels.spinner.pricing.fragment

/**
 * The price-tracking toggle fragment's actions: what turning the toggle on and off carries. Only
 * the parts that the built callers read are held.
 */
interface APIWelnoBexTrackingToggle {
    /** Turning tracking on. */
    data class ToggleOnAction(val __typename: String)

    /** Turning tracking off: the subscription that it deletes. */
    data class ToggleOffAction(val __typename: String, val subscriptionId: String)
}
