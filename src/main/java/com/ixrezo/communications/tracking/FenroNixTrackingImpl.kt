/*
 * Turns FenroNix tracking calls into analytics events. Each public method picks an event name,
 * some of them chosen by inbox-tab bucketing. The private track then builds a fresh list of micro
 * messages: a referrer entry, plus a marketing entry when a link is given. It hands that list to
 * AppAnalytics with an event type. getTracking adds an adapter that forwards clickstream events to
 * the injected default Tracking and turns named events into the same micro-message lists.
 */
package com.ixrezo.communications.tracking

import com.eg.clickstream.ClickstreamContext
import com.eg.clickstream.Event
import com.ixrezo.analytics.legacy.AppAnalytics
import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.analytics.tracking.uisPrime.AnalyticsMicroMessage
import com.ixrezo.analytics.tracking.uisPrime.EventType
import com.ixrezo.bookings.androidcommon.extensions.getCaseInsensitive
import com.ixrezo.communications.inbox.InboxBucketingUtil
import app.analytics.tracking2.AnalyticsState
import tracking.Tracking

/**
 * AppAnalytics receives every micro-message list, bucketingUtil chooses between two main-nav
 * naming schemes, and defaultTracking is used only by the adapter from getTracking.
 */
class FenroNixTrackingImpl(
    private val appAnalytics: AppAnalytics,
    private val bucketingUtil: InboxBucketingUtil,
    private val defaultTracking: Tracking,
) : FenroNixTracking {

    /**
     * Event names double as referrer ids; the angle-bracket segments are placeholders that
     * trackMainNavClick replaces with counts.
     */
    companion object {
        private const val MAIN_NAV_INDICATOR_IMPRESSION_V2 = "FenroNix.MainNav.isUnseenIndicatorExist.Impressions"
        private const val MAIN_NAV_CLICK_V2 = "FenroNix.MainNav.unseenNotifications.<unseen_notifications>.click"
        private const val MAIN_NAV_INDICATOR_IMPRESSION = "FenroNix.MainNav.Impressions.isUnseenIndicatorExist"
        private const val MAIN_NAV_CLICK = "FenroNix.MainNav.OnClick.<unseen_notifications>"
        private const val MAIN_NAV_CLICK_CONVERSATIONS = "FenroNix.MainNav.unReadMessages.<unseen_messages>.click"
        private const val APP_EXTERNAL_INDICATOR = "FenroNix.AppOpened.isBadgeIndicatorExists"
        private const val PUSH_OPT_IN_REMINDER_SUCCESS_COMMUNICATION_CENTER = "FenroNix.PushOptInReminder.Enable.Success"
        private const val PUSH_NOTIFICATION_PERMISSION_ENABLED = "App.Push.Permission.Enabled"
        private const val PUSH_NOTIFICATION_PERMISSION_DISABLED = "App.Push.Permission.Disabled"
        private const val PUSH_PERMISSION_ENABLE_SUCCESS = "FenroNix.Empty.Authenticated.EnablePushNotifications.Success"
        private const val PUSH_PERMISSION_ENABLE_SUCCESS_LINK_NAME = "Push permission enabled from notifications empty state"
        private const val PUSH_PERMISSION_ENABLE_SUCCESS_MESSAGE_TAB = "FenroNix.Empty.Authenticated.MessagesTab.EnablePushNotifications.Success"
        private const val PUSH_PERMISSION_ENABLE_SUCCESS_MESSAGE_TAB_LINK_NAME = "Push permission enabled from messages empty state"
        private const val FULL_TAKEOVER_CONVERSATION = "UnifiedInbox.TripsFullScreen.Dismiss.Click"
        private const val FULL_TAKEOVER_CONVERSATION_LINK_NAME = "Unified Inbox trips full screen dismiss click tracking"
        private const val REFERRER_ID_KEY = "referrerId"
        private const val CAMPAIGN_ID_VISIT_KEY = "campaignIdVisit"
        private const val PUSH_IMPRESSION_LINK = "Customer Notifications"
        private const val PUSH_CLICK_EVENT = "App.PushNotification.Entry"
    }

    /**
     * Appends a marketing entry keyed by its schema name and returns the same list it was given.
     */
    private fun addMarketingMicroMessage(
        microMessages: MutableList<AnalyticsMicroMessage>,
        campaignIdVisit: String
    ): List<AnalyticsMicroMessage> {
        UISPrimeData.UISPrimeMarketing(
            campaignIdVisit = campaignIdVisit
        ).apply {
            microMessages.add(AnalyticsMicroMessage(this.schemaName, this))
        }
        return microMessages
    }

    /**
     * Appends a referrer entry in the same way; eventType arrives already formatted, so each
     * caller sets its casing.
     */
    private fun addReferrerMicroMessage(
        microMessages: MutableList<AnalyticsMicroMessage>,
        referrerId: String,
        linkName: String? = null,
        eventType: String
    ): List<AnalyticsMicroMessage> {
        UISPrimeData.UISPrimeReferrer(referrerId, linkName, eventType).apply {
            microMessages.add(AnalyticsMicroMessage(this.schemaName, this))
        }
        return microMessages
    }

    /**
     * The defaults make a bare name an impression with no link name, so
     * track(APP_EXTERNAL_INDICATOR) sends a single referrer entry; a marketing entry follows only
     * for a non-null marketingLink.
     */
    private fun track(
        referrerId: String,
        linkName: String? = null,
        marketingLink: String? = null,
        eventType: EventType = EventType.Impression
    ) {
        val microMessages = mutableListOf<AnalyticsMicroMessage>()
        addReferrerMicroMessage(microMessages, referrerId, linkName, eventType.type.lowercase())
        marketingLink?.let { addMarketingMicroMessage(microMessages, it) }
        appAnalytics.track(microMessages, eventType)
    }

    /**
     * A new adapter object is returned on each call, and it keeps no state beyond the outer
     * instance.
     */
    override fun getTracking(): Tracking {
        return object : Tracking {
            /**
             * Both clickstream overloads pass straight through to defaultTracking.
             */
            override fun track(event: Event, serverPayload: String?) {
                defaultTracking.track(event, serverPayload)
            }

            override fun track(event: Event, serverPayload: String?, context: ClickstreamContext?) {
                defaultTracking.track(event, serverPayload, context)
            }

            override fun trackEvent(
                eventName: String,
                linkName: String?,
                eventType: String?,
                properties: Map<String, String>
            ) {
                val microMessages = mutableListOf<AnalyticsMicroMessage>()

                // A null eventType becomes EventType.Unknown, while any other string goes through
                // EventType.fromString.
                val uisEventType = eventType?.let { EventType.fromString(it) } ?: EventType.Unknown

                // A referrerId property gives a referrer entry and a campaignIdVisit property
                // gives a marketing entry; eventName becomes the referrer only when neither key
                // matches or the map is empty, so at least one entry is always sent. For example,
                // properties holding only campaignIdVisit give one marketing entry and no
                // referrer.
                if (properties.isNotEmpty()) {
                    properties.getCaseInsensitive(REFERRER_ID_KEY)?.let { referrerId ->
                        addReferrerMicroMessage(microMessages, referrerId, linkName, uisEventType.type)
                    }

                    properties.getCaseInsensitive(CAMPAIGN_ID_VISIT_KEY)?.let { campaignIdVisit ->
                        addMarketingMicroMessage(microMessages, campaignIdVisit)
                    }

                    if (microMessages.isEmpty()) {
                        addReferrerMicroMessage(microMessages, eventName, linkName, uisEventType.type)
                    }
                } else {
                    addReferrerMicroMessage(microMessages, eventName, linkName, uisEventType.type)
                }

                appAnalytics.track(microMessages, uisEventType)
            }
        }
    }

    /**
     * Sends one referrer entry built from the state's referredId and its type's link name and
     * lowercased event type, through the AppAnalytics overload that takes no event type.
     */
    override fun trackAnalyticsUiState(analyticsUiState: AnalyticsState) {
        val microMessages = mutableListOf<AnalyticsMicroMessage>()
        appAnalytics.track(
            addReferrerMicroMessage(
                microMessages,
                analyticsUiState.referredId,
                analyticsUiState.type.linkName,
                analyticsUiState.type.eventType.lowercase()
            )
        )
    }

    override fun trackAppExternalIndicator() {
        track(APP_EXTERNAL_INDICATOR)
    }

    override fun trackMainNavIndicatorImpression() {
        // The inbox-tab bucket uses the V2 name and everyone else gets the older one.
        track(if (bucketingUtil.shouldShowInboxTab()) MAIN_NAV_INDICATOR_IMPRESSION_V2 else MAIN_NAV_INDICATOR_IMPRESSION)
    }

    override fun trackMainNavClick(unseenNotificationCount: Int, unseenConversationCount: Int?) {
        // Outside the bucket a count of 3 gives FenroNix.MainNav.OnClick.3, and that single click
        // is all that is sent.
        val notificationsEventType = if (bucketingUtil.shouldShowInboxTab()) MAIN_NAV_CLICK_V2 else MAIN_NAV_CLICK
        // The count replaces the placeholder. For example, 3 in the inbox-tab bucket gives
        // "FenroNix.MainNav.unseenNotifications.3.click".
        track(notificationsEventType.replace("<unseen_notifications>", unseenNotificationCount.toString()), eventType = EventType.Click)
        // Only inside the bucket is a second click sent for conversations; a null count becomes 0,
        // giving FenroNix.MainNav.unReadMessages.0.click.
        if (bucketingUtil.shouldShowInboxTab()) {
            val messagesEventType = MAIN_NAV_CLICK_CONVERSATIONS.replace(
                    "<unseen_messages>",
                    unseenConversationCount?.toString() ?: "0"
                )
            track(messagesEventType, eventType = EventType.Click)
        }
    }

    override fun trackEmptyStatePushEnabled() {
        track(PUSH_PERMISSION_ENABLE_SUCCESS, PUSH_PERMISSION_ENABLE_SUCCESS_LINK_NAME)
    }

    override fun trackPushOptInReminderSuccess() {
        track(PUSH_OPT_IN_REMINDER_SUCCESS_COMMUNICATION_CENTER)
    }

    override fun trackPushNotificationsPermissionEnabled() {
        track(PUSH_NOTIFICATION_PERMISSION_ENABLED)
    }

    override fun trackPushNotificationsPermissionDisabled() {
        track(PUSH_NOTIFICATION_PERMISSION_DISABLED)
    }

    override fun trackFullTakeOverConversationBackClick() {
        track(FULL_TAKEOVER_CONVERSATION, FULL_TAKEOVER_CONVERSATION_LINK_NAME, eventType = EventType.Click)
    }

    /**
     * The marketing link serves as both the referrer id and the campaign id, so two entries go out
     * as an impression.
     */
    override fun trackSFMCPushNotificationReceivedImpression(marketingLink: String) {
        track(marketingLink, PUSH_IMPRESSION_LINK, marketingLink)
    }

    /**
     * Sends the same pair of entries as a click, with the push entry event name as the link name.
     */
    override fun trackSFMCPushNotificationClick(marketingLink: String) {
        track(marketingLink, PUSH_CLICK_EVENT, marketingLink, EventType.Click)
    }

    /**
     * This is the message-tab counterpart of trackEmptyStatePushEnabled, with its own event name
     * and link name.
     */
    override fun trackMessageTabEmptyStatePushEnableSuccess() {
        track(PUSH_PERMISSION_ENABLE_SUCCESS_MESSAGE_TAB, PUSH_PERMISSION_ENABLE_SUCCESS_MESSAGE_TAB_LINK_NAME)
    }
}
