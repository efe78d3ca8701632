/*
 * Checks what FriendLandingTracking passes to Tracking.trackEvent for the confirmation's close and
 * page load, and for the technical error and its close. Each test hands the calls an anonymous
 * Tracking that records the trackEvent arguments in call order. The test then compares that list
 * with the expected one.
 */
package zo2

import com.eg.clickstream.Event
import org.junit.Assert.assertEquals
import org.junit.Test
import tracking.Tracking

class FriendLandingTrackingTest {

    @Test
    fun aCloseIsSentAsAClickAndAPageLoadAsAnImpressionOfTheSameEvent() {
        val sent = mutableListOf<Triple<String, String?, String?>>()
        val tracking = object : Tracking {
            // track does nothing here, so only trackEvent calls reach the list. An event sent
            // through track instead would leave the list short and fail the assertion.
            override fun track(event: Event, serverPayload: String?) = Unit
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                sent += Triple(eventName, linkName, eventType)
            }
        }
        FriendLandingTracking().trackConfirmationClose(tracking)
        FriendLandingTracking().trackConfirmationPageLoad(tracking)

        assertEquals(
            listOf(
                Triple("App.RAF.FriendLanding.Confirmation", "Close", "CLICK"),
                Triple("App.RAF.FriendLanding.Confirmation", "Friend Landing Confirmation Page Load", "IMPRESSION"),
            ),
            sent,
        )
    }

    @Test
    fun closingTheTechnicalErrorIsSentUnderTheTechnicalErrorDescription() {
        val sent = mutableListOf<String?>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                sent += linkName
            }
        }
        FriendLandingTracking().trackTechnicalError(tracking)
        FriendLandingTracking().trackTechnicalErrorClose(tracking)

        // Both the error and its close carry the same link name, so the list holds that
        // description twice, once per call and in call order.
        assertEquals(listOf("Technical error", "Technical error"), sent)
    }
}
