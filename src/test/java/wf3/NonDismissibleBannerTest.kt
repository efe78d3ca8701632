/*
 * Shows a non-dismissible banner with a recording tracker provided through the composition local.
 * The first test checks the banner's texts and that the first tracked call is an impression with
 * an empty link name. It also checks that each action runs its own callback and tracks a click
 * with its own link name. The second test forces a recomposition and checks that the impression is
 * not sent again.
 */
package wf3

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import app.providers.SharedProviders
import ch.BannerData
import com.eg.clickstream.Event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness
import tracking.Tracking
import tracking.TrackingProvider

@RunWith(RobolectricTestRunner::class)
class NonDismissibleBannerTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    /**
     * Every analytics entry uses "blocking_screen" as its name; the click analytics add "get_app"
     * and "learn_more", which is how the two tracked clicks are told apart.
     */
    private val banner = BannerData(
        brandLogo = BannerData.BrandLogo(BannerData.LogoGraphic(null)),
        title = "We have moved",
        bodyTexts = listOf("Your trips are now in our new app"),
        primaryAction = BannerData.PrimaryAction(
            BannerData.Button(
                BannerData.ButtonContent(BannerData.Label("Get the new app")),
                BannerData.ButtonAction(BannerData.ButtonLinkAction(BannerData.ClickAnalytics("get_app", "blocking_screen"))),
            ),
        ),
        secondaryAction = BannerData.SecondaryAction(
            BannerData.Link("Learn more", BannerData.LinkData(BannerData.LinkAction(null, BannerData.ClickAnalytics("learn_more", "blocking_screen")))),
        ),
        impressionAnalytics = BannerData.ImpressionAnalytics(BannerData.Analytics(null, "blocking_screen")),
    )

    @Test
    fun theBannerShowsItsTextsTracksItsImpressionAndEachActionRunsItsCallbackThenTracksItsClick() {
        val sent = mutableListOf<Triple<String, String?, String?>>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit
            // Records the name, link name and type of each call and drops the properties.
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                sent += Triple(eventName, linkName, eventType)
            }
        }
        val calls = mutableListOf<String>()
        val host = ComposeHarness().show {
            CompositionLocalProvider(SharedProviders.trackingProvider provides TrackingProvider { tracking }) {
                NonDismissibleBanner(banner, firstCallback = { calls += "first" }, secondCallback = { calls += "second" })
            }
        }
        assertTrue(host.texts().containsAll(listOf("We have moved", "Your trips are now in our new app", "Get the new app", "Learn more")))
        // The impression is tracked first, before any click, with "blocking_screen" as its name
        // and an empty link name.
        assertEquals(Triple("blocking_screen", "", "IMPRESSION"), sent.first())

        host.click(text = "Get the new app")
        host.click(text = "Learn more")
        assertEquals(listOf("first", "second"), calls)
        // containsAll makes the check independent of where the click events fall among other
        // tracked calls.
        assertTrue(sent.containsAll(listOf(Triple("blocking_screen", "get_app", "CLICK"), Triple("blocking_screen", "learn_more", "CLICK"))))
        host.close()
    }

    @Test
    fun theImpressionIsTrackedOnceWhenTheBannerRecomposes() {
        val sent = mutableListOf<String?>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                sent += eventType
            }
        }
        // Reading round inside the content ties the composition to it, so writing 1 later forces a
        // recomposition with a new callback.
        val round = mutableIntStateOf(0)
        val host = ComposeHarness().show {
            val shown = round.intValue
            CompositionLocalProvider(SharedProviders.trackingProvider provides TrackingProvider { tracking }) {
                // The callback is never clicked; it captures shown so that each composition passes
                // a different lambda.
                NonDismissibleBanner(banner, firstCallback = { sent += "click $shown" })
            }
        }
        round.intValue = 1
        host.idle()
        // A single IMPRESSION after two compositions shows the impression is sent once for the
        // banner, not once per composition.
        assertEquals(listOf("IMPRESSION"), sent)
        host.close()
    }
}
