/*
 * Sends refer-a-friend analytics events to the injected UISPrimeTracking, with each public method
 * making exactly one trackReferrer call. Trip-list banner events go through trackRafModuleTL,
 * which builds a referrer id from the Event enum and pairs it with the trip-list page identity.
 * Landing-page, button and invite events use the landing-page identity instead. Every call passes
 * a one-entry map whose key is the same referrer id given to ParentView. Both PageIdentity values
 * are built once per instance and reused, and the methods need no call order.
 */
package com.ixrezo.bookings.tracking

import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.analytics.tracking.data.UISPrimeData.ParentView
import com.ixrezo.analytics.tracking.uisPrime.EventType
import com.ixrezo.analytics.tracking.uisPrime.UISPrimeTracking
import com.ixrezo.bookings.androidcommon.tracking.ReferAFriendTracking

class ReferAFriendTrackingImpl(private val uisPrimeTracking: UISPrimeTracking): ReferAFriendTracking {

    /**
     * Identity for banner events; it shares funnel location and line of business with the landing
     * identity, and only the page name differs.
     */
    private val pageIdentityModuleRAF = UISPrimeData.PageIdentity(
        FUNNEL_LOCATION,
        LINE_OF_BUSINESS,
        PAGE_IDENTITY_TRIP_LIST
    )

    private val pageIdentityPageRAF = UISPrimeData.PageIdentity(
        FUNNEL_LOCATION,
        LINE_OF_BUSINESS,
        PAGE_NAME_IDENTITY_PAGE_RAF
    )

    /**
     * nameEvent is spliced into both the referrer id and the map value. VIEW and LOAD both send
     * Impression, so only their name text tells them apart.
     */
    enum class Event(val nameEvent: String, val event: EventType) {
        VIEW("viewed", EventType.Impression),
        LOAD("served", EventType.Impression),
        CLICK("clicked", EventType.Click)
    }

    private fun trackRafModuleTL(event: Event) {
        // For example, Event.CLICK yields "App.TL.RAF.Advocate.tile.clicked", mapped to "RAF
        // Module clicked" and sent as EventType.Click.
        val rfrID = "App.TL.RAF.Advocate.tile.${event.nameEvent}"
        val viewData = ParentView("RAF Module on Trips List", rfrID)
        uisPrimeTracking.trackReferrer(
            mapOf(rfrID to "RAF Module ${event.nameEvent}"),
            pageIdentityModuleRAF,
            viewData,
            event.event
        )
    }

    override fun onViewRafBannerTripList() {
        trackRafModuleTL(Event.VIEW)
    }

    override fun onRafBannerLoadedTripList() {
        trackRafModuleTL(Event.LOAD)
    }

    override fun onClickRafBannerTripList() {
        trackRafModuleTL(Event.CLICK)
    }

    /**
     * Here the page name itself serves as both the map key and the ParentView id, with no derived
     * suffix.
     */
    override fun onRafPageLoad() {
        val viewData = ParentView("RAF Advocate Landing page Load", PAGE_NAME_IDENTITY_PAGE_RAF)
        uisPrimeTracking.trackReferrer(
            mapOf(PAGE_NAME_IDENTITY_PAGE_RAF to "RAF Advocate Landing page Load"),
            pageIdentityPageRAF,
            viewData,
            EventType.Impression
        )
    }

    override fun onReferAFriendButtonClicked() {
        val viewData = ParentView(RAF_BUTTON_CLICKED_TXT, RFR_ID_RAF_BUTTON_CLICKED)
        uisPrimeTracking.trackReferrer(
            mapOf(
                RFR_ID_RAF_BUTTON_CLICKED to RAF_BUTTON_CLICKED_TXT,
            ),
            pageIdentityPageRAF,
            viewData,
            EventType.Click
        )
    }

    override fun onClickAnyShareOption(inviteOption: String) {
        // The prefix already ends in a dot, so "sms" gives
        // "App.RAF.AdvocateLanding.Invite.sms.clicked", while an empty option leaves a double dot.
        val rfrID = "$RFR_ID_RAF_INVITE_OPTION$inviteOption.clicked"
        val viewData = ParentView("Refer a Friend Invite Clicked", rfrID)
        uisPrimeTracking.trackReferrer(
            mapOf(
                rfrID to "Refer a Friend Invite Clicked",
            ),
            pageIdentityPageRAF,
            viewData,
            EventType.Click
        )
    }

    override fun onInviteSuccess(inviteOption: String) {
        // This uses the same prefix as the click id, so an option's click and success ids differ
        // only in the last segment.
        val rfrID = "$RFR_ID_RAF_INVITE_OPTION$inviteOption.success"
        val viewData = ParentView("Refer a Friend Invite Success", rfrID)
        uisPrimeTracking.trackReferrer(
            mapOf(
                rfrID to "Refer a Friend Invite Success",
            ),
            pageIdentityPageRAF,
            viewData,
            EventType.Click
        )
    }

    companion object {
        private const val FUNNEL_LOCATION = 10
        private const val LINE_OF_BUSINESS  = "U"
        private const val PAGE_IDENTITY_TRIP_LIST  = "App.Trip.List"
        private const val PAGE_NAME_IDENTITY_PAGE_RAF  = "App.RAF.AdvocateLanding"
        private const val RAF_BUTTON_CLICKED_TXT = "Refer a Friend button clicked"
        private const val RAF_OPTION_TXT = "Refer a Friend Invite"
        private const val PAGE_NAME_TRIP_LIST  = "TL"
        /**
         * Interpolating another const is allowed because both are compile-time constants. The
         * result is "App.RAF.AdvocateLanding.Invite.clicked".
         */
        private const val RFR_ID_RAF_BUTTON_CLICKED  = "$PAGE_NAME_IDENTITY_PAGE_RAF.Invite.clicked"
        private const val RFR_ID_RAF_INVITE_OPTION  = "$PAGE_NAME_IDENTITY_PAGE_RAF.Invite."
    }
}
