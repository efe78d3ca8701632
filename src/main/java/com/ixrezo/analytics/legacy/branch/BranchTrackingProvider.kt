/*
 * Gives access to the user and device values added to tracking data, the privacy toggles, and
 * event logging.
 */
package com.ixrezo.analytics.legacy.branch

import io.branch.referral.util.BranchEvent

interface BranchTrackingProvider {
    fun isUserLoggedInValue(): String
    fun getTuid(): String
    fun getMembershipTier(): String?
    fun setAdTrackingEnabled(enabled: Boolean)
    fun setAdNetworkCallouts(enabled: Boolean)
    /**
     * Mutable, and included by trackEvent in every event it sends.
     */
    var siteId: String
    fun trackEvent(event: BranchEvent)
}
