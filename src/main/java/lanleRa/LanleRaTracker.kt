/*
 * Sends chat home-page and trip-created analytics events through an injected Tracking instance.
 * setServerPayloadMap extracts a page-view payload string and an interaction payload string.
 * trackSrcLocation and trackTripCreated then map each enum case to a page-view or interaction
 * event payload and send it, together with the matching string, through track. The lateinit
 * properties tracking, pageView, interaction and the homeId or tripId a branch reads must be
 * assigned before these calls, or Kotlin throws UninitializedPropertyAccessException. Conversation
 * context, conversation ids and trackVacEvents are ignored.
 */
package lanleRa

import analytics.Tracking
import com.eg.clickstream.Event
import fragment.VacAnalyticFragment
import java.util.UUID
import app.content.ChatTriggerSlot
import tripanalytics.TripSrcLocation
import renvonix.analytics.ClientSideAttributes
import renvonix.analytics.ListingsHeaderArgs
import renvonix.analytics.SrcLocation
import renvonix.analytics.VacAnalyticEventData
import renvonix.analytics.VacEventMapper
import renvonix.analytics.VacTracking

class LanleRaTracker : VacTracking {

    // No conversation context is kept by this tracker.
    override var conversationContextInput: ChatTriggerSlot?
        get() = null
        set(value) {}

    override fun setConversationId(conversationId: String?) {
    }

    /**
     * Must be assigned before anything is tracked, because both track and trackAnalyticFragment
     * read it.
     */
    lateinit var tracking: Tracking
    /**
     * pageView and interaction are assigned only by setServerPayloadMap, so it must run before any
     * tracking call.
     */
    lateinit var pageView: String
    lateinit var interaction: String
    /**
     * Used as the property id in the home-page, input and report-problem events. It is read only
     * when one of those branches runs.
     */
    lateinit var homeId: String

    override fun setServerPayloadMap(serverPayloadMap: Map<ListingsHeaderArgs, VacAnalyticEventData>) {
        // A missing key or a null payload yields an empty string, so both fields are always
        // initialized after this call. For example, a map holding only PAGE_VIEW leaves
        // interaction as "".
        pageView = serverPayloadMap[ListingsHeaderArgs.PAGE_VIEW]?.payload?.toString() ?: ""
        interaction = serverPayloadMap[ListingsHeaderArgs.INTERACTION]?.payload?.toString() ?: ""
    }

    /**
     * A no-op, so VAC events passed here are dropped.
     */
    override fun trackVacEvents(
        vacAnalyticFragment: VacAnalyticFragment?,
        clientSideAttributes: ClientSideAttributes?,
        eventMapper: VacEventMapper?,
        srcProvider: Tracking?,
        pageName: String?
    ) { }

    // Always reports through this tracker's own tracking instance.
    override fun trackAnalyticFragment(
        vacAnalyticFragment: VacAnalyticFragment?,
        tracking: Tracking?,
        pageName: String?
    ) {
        super.trackAnalyticFragment(vacAnalyticFragment, this.tracking, pageName)
    }

    override fun trackSrcLocation(
        srcLocation: SrcLocation,
        pageNameDetailed: String
    ) {
        when (srcLocation) {
            // Each page-view event gets a new random UUID as its user id, so the id differs on
            // every call and links no two events.
            SrcLocation.HOME_PAGE_VIEW -> {
                // The let only names the payload string, which is sent as the serverPayload
                // argument of track.
                pageView.let { pw -> track(pageviewevent.EventPayload(pageviewevent.Event2(),
                    pageviewevent.EventProperty(homeId),
                    pageviewevent.EventUser("chatGPT", UUID.randomUUID().toString())), pw) }
            }
            // Interaction branches pair an Event2 stage with an EventProperty of an id and a
            // readable label. Unlike page views, they carry no user.
            SrcLocation.HOME_PAGE_CLOSED -> {
                interaction.let { i ->  track(
                interactionevent.EventPayload(event = interactionevent.Event2(stage = "chatGPT.home.close"),
                    interactionevent.EventProperty(homeId, "ChatGPT Home Page Closed")), i)}
            }
            SrcLocation.INPUT_TAPPED -> {
                interaction.let { i -> track(interactionevent.EventPayload(
                    event = interactionevent.Event2(stage = "chatGPT.home.input"),
                    interactionevent.EventProperty(homeId, "ChatGPT Input Tapped")), i) }
            }
            SrcLocation.INPUT_SEND -> {
                interaction.let { i -> track(
                interactionevent.EventPayload(interactionevent.Event2(stage = "chatGPT.home.input.send" ),
                    properties = interactionevent.EventProperty(homeId, "Text Input Sent")), i) }
            }
            // This is the only branch that uses pageNameDetailed, which becomes the event label.
            // The id is the fixed "chatGPT.home".
            SrcLocation.QUICK_REPLY_SELECTED -> {
                interaction.let { i -> track(interactionevent.EventPayload(event = interactionevent.Event2(
                    stage = "chatGPT.home.entryPrompt"),
                    properties = interactionevent.EventProperty("chatGPT.home", pageNameDetailed)), i) }
            }
            SrcLocation.REPORT_PROBLEM_TAPPED -> {
                interaction.let { i -> track(
                interactionevent.EventPayload(interactionevent.Event2(stage = "chatGPT.home.message.reportProblem" ),
                    interactionevent.EventProperty(homeId, "Report a Problem Tapped")), i) }
            }
            // The error-screen and coachmark branches use fixed ids and never read homeId, so they
            // work even when homeId was never set.
            SrcLocation.ERROR_SCREEN_VIEW -> {
                pageView.let { pw -> track(pageviewevent.EventPayload(pageviewevent.Event2(stage = "chatGPT.error.pageLoad"),
                    pageviewevent.EventProperty("chatGPT.error", "Error Screen Shown" ),
                    pageviewevent.EventUser("chatGPT", UUID.randomUUID().toString())), pw) }
            }
            SrcLocation.ERROR_SCREEN_CLOSED -> {
                interaction.let { i -> track(
                interactionevent.EventPayload(interactionevent.Event2(stage = "chatGPT.error.close"),
                    interactionevent.EventProperty("chatGPT.error", "Error Screen Closed")), i) }
            }
            SrcLocation.COACHMARK_CANCEL -> {
                interaction.let { i -> track(
                interactionevent.EventPayload(interactionevent.Event2(stage = "chatGPT.home.coachmark.cancel"),
                    interactionevent.EventProperty("chatGPT.home", "ChatGPT Home Trip coach mark cancelled")), i) }
            }
            SrcLocation.COACHMARK_TRIP -> {
                interaction.let { i -> track(
                interactionevent.EventPayload(interactionevent.Event2(stage = "chatGPT.home.trip"),
                    interactionevent.EventProperty("chatGPT.home", "ChatGPT Home Trip Button Tapped")), i) }
            }
            // This has the same stage and label as NO_TRIP_CREATED in trackTripCreated, but the id
            // here is "chatGPT.home" rather than homeId.
            SrcLocation.COACHMARK_NO_TRIP -> {
                interaction.let { i -> track(
                interactionevent.EventPayload(interactionevent.Event2(stage = "chatGPT.home.noTrip"),
                    interactionevent.EventProperty("chatGPT.home", "ChatGPT Home Trip not created")), i) }
            }
        }
    }


    /**
     * This is read by every trip-created branch except NO_TRIP_CREATED, which uses homeId instead.
     */
    lateinit var tripId: String

    /**
     * This is not part of VacTracking, so callers must hold a LanleRaTracker to reach it.
     */
    fun trackTripCreated(tripSrcLocation: TripSrcLocation) {
        when (tripSrcLocation) {
            TripSrcLocation.TRIP_CREATED_MODAL_SHOWN -> {
                pageView.let { pv ->  track(pageviewevent.EventPayload(pageviewevent.Event2(stage = "chatGPT.tripCreated.pageLoad"),
                    pageviewevent.EventProperty(tripId, "Trip Created Modal Shown"),
                    pageviewevent.EventUser(userAgent = "chatGPT", userId = UUID.randomUUID().toString())), pv)}
            }
            TripSrcLocation.TRIP_CREATED_MODAL_CLOSED -> {
                interaction.let { i ->  track(
                interactionevent.EventPayload(interactionevent.Event2(stage = "chatGPT.tripCreated.continueChat"),
                    interactionevent.EventProperty(tripId, "Continue Conversation Tapped")), i)}
            }
            TripSrcLocation.TRIP_CREATED_MODAL_END_CONVERSATION_TAPPED -> {
                interaction.let { i ->  track(
                interactionevent.EventPayload(interactionevent.Event2(stage = "chatGPT.tripCreated.endChat"),
                    interactionevent.EventProperty(tripId, "End Conversation Tapped")), i)}
            }
            TripSrcLocation.TRIP_CREATED_MODAL_DEEPLINK_TAPPED -> {
                interaction.let { i ->  track(
                interactionevent.EventPayload(interactionevent.Event2(stage = "chatGPT.tripCreated.deeplink"),
                    interactionevent.EventProperty(tripId, "Trip Board deeplink tapped")), i)}
            }
            TripSrcLocation.NO_TRIP_CREATED -> {
                interaction.let { i ->  track(
                interactionevent.EventPayload(interactionevent.Event2(stage = "chatGPT.home.noTrip"),
                    interactionevent.EventProperty(homeId, "ChatGPT Home Trip not created")), i)}
            }
        }
    }

    /**
     * This is the single exit point for every event built here. It throws if tracking was never
     * assigned.
     */
    override fun track(event: Event, serverPayload: String?) {
        tracking.track(event, serverPayload)
    }
}
