/*
 * Builds the Clickstream analytics event for a Save Your Way how-it-works interaction, copying the
 * same session, site and user fields from TrackingInfo into each one. Each branch builds its own
 * event type together with the Experience and Checkout classes from that event's schema package.
 * The fields look alike, but the classes differ.
 */
package checkout.tracking

import com.eg.clickstream.Event
import clickstream.schema.SaveYourWayHowItWorksClosedEvent
import howitworkspresented.SaveYourWayHowItWorksPresentedEvent
import howitworksselected.SaveYourWayHowItWorksSelectedEvent
import tracking.TrackingInfo

/**
 * Maps a SaveYourWayEvent and TrackingInfo to a Clickstream Event.
 */
fun toClickstreamEvent(eventName: SaveYourWayEvent, trackingInfo: TrackingInfo): Event {
    // The when is an expression with no else, so the compiler requires every SaveYourWayEvent case
    // to be handled, and a new case will not compile until it gets a branch here.
    return when(eventName) {
        // Only the session id goes into the shared clickstream envelope; site and user identifiers
        // go into Experience.
        SaveYourWayEvent.SAVE_YOUR_WAY_HOW_IT_WORKS_SELECTED ->
            SaveYourWayHowItWorksSelectedEvent(
                clickstreamEvent =
                    clickstream.schema.ClickstreamEvent(
                        sessionId = trackingInfo.sessionId),
                experience =
                    howitworksselected.Experience(
                        tpid = trackingInfo.tpid,
                        eapid = trackingInfo.eapid,
                        userGuid = trackingInfo.userGuid),
                checkout =
                    howitworksselected.Checkout(
                        checkoutDomain = trackingInfo.checkoutDomain))
        // Carries the same data as the other branches but is built with the howitworkspresented
        // classes.
        SaveYourWayEvent.SAVE_YOUR_WAY_HOW_IT_WORKS_PRESENTED ->
            SaveYourWayHowItWorksPresentedEvent(
                clickstreamEvent =
                    clickstream.schema.ClickstreamEvent(
                        sessionId = trackingInfo.sessionId),
                experience =
                    howitworkspresented.Experience(
                        eapid = trackingInfo.eapid,
                        tpid = trackingInfo.tpid,
                        userGuid = trackingInfo.userGuid),
                checkout =
                    howitworkspresented.Checkout(
                        checkoutDomain = trackingInfo.checkoutDomain))
        // The closed event's Experience and Checkout come from howitworksclosed and are referenced
        // by their full package name rather than imported.
        SaveYourWayEvent.SAVE_YOUR_WAY_HOW_IT_WORKS_CLOSED ->
            SaveYourWayHowItWorksClosedEvent(
                clickstreamEvent =
                    clickstream.schema.ClickstreamEvent(
                        sessionId = trackingInfo.sessionId),
                experience =
                    howitworksclosed.Experience(
                        tpid = trackingInfo.tpid,
                        eapid = trackingInfo.eapid,
                        userGuid = trackingInfo.userGuid),
                checkout =
                    howitworksclosed.Checkout(
                        checkoutDomain = trackingInfo.checkoutDomain))
    }
}
