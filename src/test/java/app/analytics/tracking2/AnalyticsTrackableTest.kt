/*
 * Tracks events through an AnalyticsTrackable whose analytics collects each state it gets. A null
 * event must send nothing. A tracker sent with withCampaignId yields one impression carrying its
 * event name.
 */
package app.analytics.tracking2

import org.junit.Assert.assertEquals
import org.junit.Test
import trackers.AnalyticsTracker
import tracking.Analytics

class AnalyticsTrackableTest {

    @Test
    fun anImpressionIsSentWithItsReferrerAndCampaignAndANullEventIsSkipped() {
        val sent = mutableListOf<AnalyticsUiState>()
        val trackable = object : AnalyticsTrackable {
            override val analytics = object : Analytics {
                override fun track(event: AnalyticsUiState) { sent += event }
            }
        }
        trackable.trackEvent(null)
        trackable.trackEvent(AnalyticsUiState(AnalyticsTracker("card.presented", null, "ref.1"), withCampaignId = true))

        assertEquals(1, sent.size)
        // The referrer id "ref.1" appears under both keys because withCampaignId is true.
        assertEquals(mapOf("referrerId" to "ref.1", "campaignIdVisit" to "ref.1"), sent[0].params)
        assertEquals("card.presented", (sent[0].type as LinkType.Impression).event)
    }
}
