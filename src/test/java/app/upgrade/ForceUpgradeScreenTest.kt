/*
 * Renders the force-upgrade screen under a tracking provider that records each tracked event with
 * its server payload, then checks the screen's texts and tags and what a button click tracks.
 * trackEvent is a no-op here, so only calls to track reach the list. ComposeHarness.closeAll runs
 * after each test so a harness shown in one test does not remain for the next.
 */
package app.upgrade

import androidx.compose.runtime.CompositionLocalProvider
import app.providers.SharedProviders
import com.eg.clickstream.Event
import com.norbevia.android.R
import models.ForceUpgradeData
import models.UpgradeButtonData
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
class ForceUpgradeScreenTest {
    /**
     * Entries are kept in call order, so last() is the most recent track call, here the button
     * click.
     */
    private val tracked = mutableListOf<Pair<Event, String?>>()
    private val tracking = object : Tracking {
        override fun track(event: Event, serverPayload: String?) {
            tracked += event to serverPayload
        }

        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
    }

    @After
    fun tearDown() = ComposeHarness.closeAll()

    @Test
    fun theScreenShowsItsTextAndItsButtonTracksTheUpgradeClickWithTheButtonsPayload() {
        val data = ForceUpgradeData(
            header = "Update required",
            body = "This version is no longer supported.",
            imageRes = R.drawable.icon__error,
            iconRes = R.drawable.icon__error,
            buttonData = UpgradeButtonData("Update now", "Update the app", "click-payload"),
            impressionTracking = "impression-payload",
        )
        val harness = ComposeHarness().show {
            // The screen gets its Tracking through this composition local, so providing the
            // recording object here is what lets the click be seen.
            CompositionLocalProvider(SharedProviders.trackingProvider provides TrackingProvider { tracking }) {
                ForceUpgradeScreen(data)
            }
        }
        assertTrue(harness.shows("Update required"))
        assertTrue(harness.shows("This version is no longer supported."))
        assertTrue(harness.tags().containsAll(listOf("ForceUpgradeHeader", "ForceUpgradeBody", "ForceUpgradeButton")))
        harness.clickTag("ForceUpgradeButton")
        // The click must carry the button's own payload, not the impressionTracking payload that
        // is also on the data.
        assertEquals(createForceUpgradeClick("force_update_accepted") to "click-payload", tracked.last())
    }
}
