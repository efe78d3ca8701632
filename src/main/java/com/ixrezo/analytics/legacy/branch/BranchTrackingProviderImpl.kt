/*
 * Sends Branch events enriched with the site id and device guid, maps user state to tracking
 * values, and turns the SDK's tracking switches on or off.
 */
package com.ixrezo.analytics.legacy.branch

import android.content.Context

import com.ixrezo.bookings.platformfeatures.duaid.DeviceUserAgentIdProvider
import com.ixrezo.bookings.platformfeatures.user.UserState

import io.branch.referral.Branch

import io.branch.referral.util.BranchEvent

class BranchTrackingProviderImpl(
    private val context: Context,
    private val userStateManager: UserState,
    private val deviceUserAgentIdProvider: DeviceUserAgentIdProvider,
    private val branch: Branch,
) : BranchTrackingProvider {

    /**
     * Starts empty. Events tracked before a caller assigns it carry an empty sub4 value.
     */
    override var siteId = ""

    /**
     * Returns "1" when the user is authenticated and "0" otherwise.
     */
    override fun isUserLoggedInValue(): String {
        return if (userStateManager.isUserAuthenticated()) {
            "1"
        } else {
            "0"
        }
    }

    override fun getTuid(): String {
        // Returns an empty string in place of a null tuid, so callers never have to handle null.
        return userStateManager.getTuidString() ?: ""
    }

    override fun getMembershipTier(): String? {
        return userStateManager.getLoyaltyTierApiValue()
    }

    /**
     * Branch exposes a disable switch, so the enabled flag is inverted: enabled = true becomes
     * disableTracking(false).
     */
    override fun setAdTrackingEnabled(enabled: Boolean) {
        branch.disableTracking(!enabled)
    }

    /**
     * Uses the same inversion as setAdTrackingEnabled.
     */
    override fun setAdNetworkCallouts(enabled: Boolean) {
        branch.disableAdNetworkCallouts(!enabled)
    }

    /**
     * Adds the custom properties before logging, because values added after logEvent would not be
     * sent. The siteId is read at the moment of the call.
     */
    override fun trackEvent(event: BranchEvent) {
        event.addCustomDataProperty("sub4", siteId)
        event.addCustomDataProperty("sub5", deviceUserAgentIdProvider.getGuid())

        event.logEvent(context)
    }
}
