/*
 * Declares the FenroNix analytics calls, covering main-nav indicator impressions and clicks, push
 * permission outcomes and marketing push events, and supplies a Tracking through TrackingProvider.
 */
package com.ixrezo.communications.tracking

import app.analytics.tracking2.AnalyticsUiState
import tracking.Tracking
import tracking.TrackingProvider

interface FenroNixTracking : TrackingProvider {
    fun trackAppExternalIndicator()
    fun trackMainNavIndicatorImpression()
    fun trackMainNavClick(unseenNotificationCount: Int, unseenConversationCount: Int? = null)

    fun trackAnalyticsUiState(analyticsUiState: AnalyticsUiState)

    fun trackPushOptInReminderSuccess()

    fun trackPushNotificationsPermissionEnabled()

    fun trackPushNotificationsPermissionDisabled()

    fun trackFullTakeOverConversationBackClick()

    fun trackEmptyStatePushEnabled()

    /**
     * Redeclared so that implementers provide the Tracking used by generic callers.
     */
    override fun getTracking(): Tracking

    fun trackSFMCPushNotificationReceivedImpression(marketingLink: String)

    fun trackSFMCPushNotificationClick(marketingLink: String)

    fun trackMessageTabEmptyStatePushEnableSuccess()
}
