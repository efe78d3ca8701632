package com.bex.graphqlmodels.spinner.pricing.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * The price-tracking toggle fragment: the actions that turning the toggle on and off carry.
 * Only the parts that the built callers read are held.
 */
data class APIWelnoBexTrackingToggle(
    val toggleOnAction: ToggleOnAction?,
    val toggleOffAction: ToggleOffAction?,
) : Fragment.Data {
    /** Turning tracking on. */
    data class ToggleOnAction(val __typename: String)

    /** Turning tracking off: the subscription that it deletes. */
    data class ToggleOffAction(val __typename: String, val subscriptionId: String)
}
