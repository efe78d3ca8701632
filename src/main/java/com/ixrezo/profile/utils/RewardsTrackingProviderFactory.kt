/*
 * Wraps a Tracking instance so that named events sent through it carry rewards-page context. The
 * factory holds the collaborators and hands them to a new RewardsTrackingProvider. That provider's
 * getTracking returns a delegating Tracking: trackEvent enriches the properties map before
 * forwarding, while track passes events through unchanged.
 */
package com.ixrezo.profile.utils

import com.eg.clickstream.Event
import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.analytics.tracking.uisPrime.UserDataProvider
import com.ixrezo.bookings.androidcommon.ixvelor.PrivacyTrackingAllowedProvider
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.platformfeatures.user.UserState
import com.google.gson.Gson
import tracking.Tracking
import tracking.TrackingProvider

class RewardsTrackingProviderFactory(
    private val tracking: Tracking,
    private val userStateManager: UserState,
    private val privacyTrackingAllowedProvider: PrivacyTrackingAllowedProvider,
    private val tnLEvaluator: TnLEvaluator
) {

    companion object {
        private const val REWARDS_PAGE_IDENTIFIER = "page.User.Rewards"
        private const val FUNNEL_LOCATION = 90
        private const val LINE_OF_BUSINESS = "U"
    }

    /**
     * Each call builds a separate provider from the same four collaborators.
     */
    fun createRewardsProvider(): TrackingProvider = RewardsTrackingProvider(
        tracking = tracking,
        userStateManager = userStateManager,
        privacyTrackingAllowedProvider = privacyTrackingAllowedProvider,
        tnLEvaluator = tnLEvaluator
    )

    class RewardsTrackingProvider(
        private val tracking: Tracking,
        private val userStateManager: UserState,
        private val privacyTrackingAllowedProvider: PrivacyTrackingAllowedProvider,
        private val tnLEvaluator: TnLEvaluator
    ) : TrackingProvider {

        // A new wrapper is returned on every call; it adds the rewards parameters to tracked events.
        override fun getTracking(): Tracking = object : Tracking {
            // Clickstream events go to the wrapped tracker untouched, and no rewards parameters
            // are added on this path.
            override fun track(event: Event, serverPayload: String?) {
                this@RewardsTrackingProvider.tracking.track(event, serverPayload)
            }

            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                this@RewardsTrackingProvider.tracking.trackEvent(eventName, linkName, eventType, setParams(properties))
            }
        }

        // Copies the properties and adds the rewards page identity, user data and events.
        private fun setParams(eventParams: Map<String, String>): Map<String, String> {
            // Working on a mutable copy leaves the caller's map unmodified.
            val params = eventParams.toMutableMap()
            val pageIdentity = UISPrimeData.PageIdentity(
                FUNNEL_LOCATION,
                LINE_OF_BUSINESS,
                REWARDS_PAGE_IDENTIFIER
            )
            // A new provider is built for every event, so the serialized user data reflects the
            // user state at the moment of tracking.
            val user = UserDataProvider(
                userStateManager,
                privacyTrackingAllowedProvider,
                tnLEvaluator
            )

            // These three writes replace any caller value under the same keys; for example, a
            // caller that passes "&&events" as "x" still sends "analytics.micro_messages".
            params["user"] = Gson().toJson(user.getUserData())
            params["&&pageIdentity"] = Gson().toJson(pageIdentity)
            params["&&events"] = "analytics.micro_messages"
            return params
        }
    }
}
