/*
 * Renders RedeemOneKeyCashSheet inside a tracking provider whose tracking object records every
 * Event passed to track. Claiming must hand the request lambda a Claim and send an Interaction.
 * Tapping "Not now" must then hand it Dismiss as the last request, and some Impression must have
 * been sent by that point.
 */
package dorritix.composable

import androidx.compose.runtime.CompositionLocalProvider
import app.providers.SharedProviders
import app.recommendations.TravelGuideRecommendationData
import com.eg.clickstream.Event
import dorritix.model.ActionHandler2
import dorritix.model.AncillaryRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import overlayimpression.Impression
import overlayinteraction.Interaction
import testsupport.ComposeHarness
import tracking.Tracking
import tracking.TrackingProvider

@RunWith(RobolectricTestRunner::class)
class RedeemOneKeyCashSheetTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    /**
     * One paragraph plus labels for the two buttons the test clicks; the description is null.
     */
    private val sheet = TravelGuideRecommendationData.RedeemSheet(
        image = TravelGuideRecommendationData.Text("https://img.example/okc.png"),
        description = null,
        paragraphs = listOf("Claim 20 in OneKeyCash for your lounge pass"),
        claimButton = TravelGuideRecommendationData.Text("Claim"),
        dismissButton = TravelGuideRecommendationData.Text("Not now"),
    )

    @Test
    fun theSheetClaimsWithItsContextAndIsDismissedWithAnImpression() {
        val requests = mutableListOf<AncillaryRequest>()
        val sent = mutableListOf<Event>()
        // Only track records events; trackEvent is ignored, so the assertions see only Event
        // objects.
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) { sent += event }
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
        }
        val shown = ComposeHarness().show {
            // Supplies the recording tracking object through this composition local so the sheet's
            // analytics reach it.
            CompositionLocalProvider(SharedProviders.trackingProvider provides TrackingProvider { tracking }) {
                RedeemOneKeyCashSheet(sheet, ActionHandler2(showImage = false)) { requests += it }
            }
        }

        assertTrue(shown.shows("Claim 20 in OneKeyCash for your lounge pass"))
        shown.click("Claim")
        assertTrue(requests.single() is AncillaryRequest.Claim)
        assertTrue(sent.any { it is Interaction })

        shown.click("Not now")
        assertEquals(AncillaryRequest.Dismiss, requests.last())
        // Checks only that some Impression was sent by this point, not when it was sent.
        assertTrue(sent.any { it is Impression })
    }
}
