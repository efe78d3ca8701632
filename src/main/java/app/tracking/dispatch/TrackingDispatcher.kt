/*
 * Turns a loosely typed analytics context into one typed clickstream event and hands it to the
 * tracker. track pulls the event name and raw payload string out of the optional context and
 * passes them to dispatchEvent. dispatchEvent picks an event type by exact name match and builds
 * its data part. For eight of the fourteen branches it also builds an experience part carrying the
 * client's page name, then calls tracking.track once with that event and the unchanged payload. A
 * null name, or a name that matches no branch, produces no call and no error, and of the client
 * attributes only experience.pageName is read.
 */
package app.tracking.dispatch

import analytics.AnalyticsContext
import cancelbookingpresented.CancelBookingPresentedData
import cancelbookingpresented.CancelBookingPresentedEvent
import cancelbookingselected.CancelBookingSelectedData
import cancelbookingselected.CancelBookingSelectedEvent
import cancelbookingsucceeded.CancelBookingSucceededData
import cancelbookingsucceeded.CancelBookingSucceededEvent
import clickstream.cancelinquiry.CancelInquirySucceeded
import clickstream.cancelinquiry.Event2
import cancelinquiry.Experience2
import changebookingpresented.ChangeBookingPresentedData
import changebookingpresented.ChangeBookingPresentedEvent
import changebookingselected.ChangeBookingSelectedData
import changebookingselected.ChangeBookingSelectedEvent
import changeinquirysucceeded.ChangeInquirySucceededData
import changeinquirysucceeded.ChangeInquirySucceededEvent
import changeinquirysucceeded.ChangeInquirySucceededExperience
import changepoliciesviewed.ChangePoliciesViewedData
import changepoliciesviewed.ChangePoliciesViewedEvent
import changepoliciesviewed.ChangePoliciesViewedExperience
import ineligiblemessagepresented.IneligibleMessagePresentedEvent
import ineligiblemessagepresented.IneligibleMessagePresentedEventData
import ineligiblemessagepresented.IneligibleMessagePresentedExperience
import ineligiblesummaryitemselected.IneligibleSummaryItemSelectedEvent
import ineligiblesummaryitemselected.IneligibleSummaryItemSelectedEventData
import ineligiblesummaryitemselected.IneligibleSummaryItemSelectedExperience
import ineligiblesummaryviewed.IneligibleSummaryViewedEvent
import ineligiblesummaryviewed.IneligibleSummaryViewedEventData
import ineligiblesummaryviewed.IneligibleSummaryViewedExperience
import managebookingviewed.ManageBookingViewedData
import managebookingviewed.ManageBookingViewedEvent
import policyitemselected.PolicyItemSelectedEvent
import policyitemselected.PolicyItemSelectedEventData
import policyitemselected.PolicyItemSelectedExperience
import policypresented.PolicyPresentedEvent
import policypresented.PolicyPresentedEventData
import policypresented.PolicyPresentedExperience
import tracker.Tracking

/**
 * Maps the event name of the analytics context to the matching clickstream event
 * and tracks it together with the context's payload.
 */
fun track(analyticsContext: AnalyticsContext?, tracking: Tracking, clientProvidedAttributes: ClientProvidedAttributes? = null) {

    // A null context yields null here and for the payload, so dispatchEvent below tracks nothing.
    val eventName = analyticsContext?.eventName
    val payload = analyticsContext?.payload

    // The argument order differs from track's own: payload comes first and the event name third.
    dispatchEvent(payload, tracking, eventName, clientProvidedAttributes)
}

/**
 * Callable directly with a name and payload, without an AnalyticsContext; a null
 * clientProvidedAttributes makes every experience-bearing branch fall back to pageNameDefault.
 */
fun dispatchEvent(
        payload: String?,
        tracking: Tracking,
        eventName: String?,
        clientProvidedAttributes: ClientProvidedAttributes?
) {

    // Fallback page name for the experience builders whenever the client attributes, their
    // experience or its pageName is null.
    val pageNameDefault = ""

    if (eventName != null ) {
        // The when has no else branch, so an unrecognised name, such as a misspelt one, is
        // silently dropped; a new event needs its own branch here.
        when (eventName) {
            "policies_item.selected", "policy_item.selected" -> {
                // Both spellings map to the same event type. The dataBuilder and experienceBuilder
                // values are already built instances, since build() is called at once, and the
                // data part takes no inputs from this function.
                val dataBuilder = PolicyItemSelectedEventData.builder().build()

                // Example: with experience.pageName = "Trips" the experience is built with
                // "Trips"; with experience = null the chain stops at the safe call and
                // pageNameDefault is used.
                val experienceBuilder = PolicyItemSelectedExperience.builder(
                        clientProvidedAttributes?.experience?.pageName ?: pageNameDefault).build()

                val event = PolicyItemSelectedEvent(dataBuilder, experienceBuilder)

                // The payload string goes through unchanged, including null when the context had
                // none.
                tracking.track(event, payload)
            }
            "change_inquiry.succeeded" -> {
                val dataBuilder = ChangeInquirySucceededData.builder().build()

                val experienceBuilder = ChangeInquirySucceededExperience.builder(
                        clientProvidedAttributes?.experience?.pageName ?: pageNameDefault).build()

                val event = ChangeInquirySucceededEvent(dataBuilder, experienceBuilder)

                tracking.track(event, payload)
            }
            "cancel_inquiry.succeeded" -> {
                // This branch uses Event2 and CancelInquirySucceeded from
                // clickstream.cancelinquiry but Experience2 from cancelinquiry, not the
                // Experience2 in app.tracking.events.
                val dataBuilder = Event2.builder().build()

                val experienceBuilder = Experience2.builder(
                        clientProvidedAttributes?.experience?.pageName ?: pageNameDefault).build()

                val event = CancelInquirySucceeded(dataBuilder, experienceBuilder)

                tracking.track(event, payload)
            }
            "policy.presented" -> {
                val dataBuilder = PolicyPresentedEventData.builder().build()

                val experienceBuilder = PolicyPresentedExperience.builder(
                        clientProvidedAttributes?.experience?.pageName ?: pageNameDefault).build()

                val event = PolicyPresentedEvent(dataBuilder, experienceBuilder)

                tracking.track(event, payload)
            }
            "cancel_booking.succeeded" -> {
                // Cancel booking events carry only a data part, so no page name is read for them.
                val dataBuilder = CancelBookingSucceededData.builder().build()
                val event = CancelBookingSucceededEvent(dataBuilder)
                tracking.track(event, payload)
            }
            "cancel_booking.selected" -> {
                val dataBuilder = CancelBookingSelectedData.builder().build()
                val event = CancelBookingSelectedEvent(dataBuilder)
                tracking.track(event, payload)
            }
            "cancel_booking.presented" -> {
                val dataBuilder = CancelBookingPresentedData.builder().build()
                val event = CancelBookingPresentedEvent(dataBuilder)
                tracking.track(event, payload)
            }
            "change_policies.viewed" -> {
                // Same pattern as the policy branches: data plus an experience carrying the
                // resolved page name.
                val dataBuilder = ChangePoliciesViewedData.builder().build()

                val experienceBuilder = ChangePoliciesViewedExperience.builder(
                        clientProvidedAttributes?.experience?.pageName ?: pageNameDefault).build()

                val event = ChangePoliciesViewedEvent(dataBuilder, experienceBuilder)

                tracking.track(event, payload)
            }
            "change_booking.selected" -> {
                // Like the cancel booking branches, change_booking.selected, manage_booking.viewed
                // and change_booking.presented build their events from data alone.
                val dataBuilder = ChangeBookingSelectedData.builder().build()
                val event = ChangeBookingSelectedEvent(dataBuilder)
                tracking.track(event, payload)
            }
            "manage_booking.viewed" -> {
                val dataBuilder = ManageBookingViewedData.builder().build()
                val event = ManageBookingViewedEvent(dataBuilder)
                tracking.track(event, payload)
            }
            "ineligible_message.presented" -> {
                val dataBuilder = IneligibleMessagePresentedEventData.builder().build()

                val experienceBuilder = IneligibleMessagePresentedExperience.builder(
                        clientProvidedAttributes?.experience?.pageName ?: pageNameDefault).build()

                val event = IneligibleMessagePresentedEvent(dataBuilder, experienceBuilder)

                tracking.track(event, payload)
            }
            "ineligible_summary.viewed" -> {
                val dataBuilder = IneligibleSummaryViewedEventData.builder().build()

                val experienceBuilder = IneligibleSummaryViewedExperience.builder(
                        clientProvidedAttributes?.experience?.pageName ?: pageNameDefault).build()

                val event = IneligibleSummaryViewedEvent(dataBuilder, experienceBuilder)

                tracking.track(event, payload)
            }
            "change_booking.presented" -> {
                val dataBuilder = ChangeBookingPresentedData.builder().build()
                val event = ChangeBookingPresentedEvent(dataBuilder)
                tracking.track(event, payload)
            }
            "ineligible_summary_item.selected" -> {
                // This is the last branch, and the function returns nothing afterwards, so callers
                // cannot tell whether an event was tracked.
                val dataBuilder = IneligibleSummaryItemSelectedEventData.builder().build()

                val experienceBuilder = IneligibleSummaryItemSelectedExperience.builder(
                        clientProvidedAttributes?.experience?.pageName ?: pageNameDefault).build()

                val event = IneligibleSummaryItemSelectedEvent(dataBuilder, experienceBuilder)

                tracking.track(event, payload)
            }
        }
    }
}
