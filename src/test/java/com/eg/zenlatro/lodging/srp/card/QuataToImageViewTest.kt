/*
 * Renders QuataToImageSection for one lodging card with a single image, under fakes for tracking,
 * analytics and experiments. All three fakes and the interaction callback write to one steps list,
 * so the test sees their relative order: clicking the card, found by the property name as its
 * click label, must track the image impression, then send the card's click analytics for the
 * lodging line of business, then hand on the card's attempt events.
 */
package com.eg.zenlatro.lodging.srp.card

import analytics.AnalyticsProvider
import analyticsevents.AnalyticsEvent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.content.EventType2
import app.content.LineOfBusiness
import app.providers.SharedProviders
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.clickstream.Event
import experimentation.Variant
import experiments.ExperimentProvider
import experiments.ExperimentResult
import fragments.AttemptEvents
import interactions.ImageInteraction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import propertycard.MediaImage
import propertycard.PropertyCardData
import tracking.Tracking
import tracking.TrackingProvider
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuataToImageViewTest {

    @Test
    fun tappingTheCardRecordsTheImpressionThenSendsTheClickThenHandsOnTheAttemptEvents() {
        // Compared later through its string form inside a list.
        val attempt = AttemptEvents.AttemptEvent("PropertyCardAttempt", null)
        val card = PropertyCardData(
            title = "Seaside Inn",
            propertyName = "Seaside Inn",
            data = PropertyCardData.Data(
                PropertyCardData.Media(
                    title = "Seaside Inn photos",
                    images = listOf(
                        MediaImage("https://example.test/1.jpg", "Pool", ClientSideAnalytics("Image 1", "SRP.Image.1", EventType2.IMPRESSION)),
                    ),
                    analytics = ClientSideAnalytics("Card", "SRP.Card", EventType2.CLICK),
                    attemptEvents = listOf(attempt),
                ),
            ),
        )
        // Shared by every fake so the assertion checks one ordered sequence across them.
        val steps = mutableListOf<String>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit

            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                steps += "track $eventName $eventType"
            }
        }
        val analytics = object : AnalyticsProvider {
            override fun send(event: AnalyticsEvent) {
                // The products come out as [LODGING], matching the cardType argument, which the
                // card data does not hold.
                steps += "send ${event.details.referrerId} ${event.details.products}"
            }
        }
        val experiments = object : ExperimentProvider {
            override fun resolveExperimentAndLog(experimentId: String) = ExperimentResult(Variant.CONTROL)
        }
        val roots = mutableListOf<ViewRootForTest>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                CompositionLocalProvider(
                    SharedProviders.trackingProvider provides TrackingProvider { tracking },
                    SharedProviders.analyticsProvider provides analytics,
                    SharedProviders.experimentProvider provides experiments,
                ) {
                    QuataToImageSection(
                        isStaticLayout = true,
                        card = card,
                        imageClickAction = {},
                        imageOverlayContent = {},
                        interaction = { steps += if (it is ImageInteraction.Attempts) "attempts ${it.attemptEvents}" else "$it" },
                        cardPosition = 2,
                        cardType = LineOfBusiness.LODGING,
                        provideIxveLor = { _, _ -> },
                    )
                }
            }
            idle()
            // Unmerged semantics, so the node is found by its click label, which equals the
            // property name; first throws if none matches.
            roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
                .first { it.config.getOrNull(SemanticsActions.OnClick)?.label == "Seaside Inn" }
                .config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
        assertEquals(
            listOf("track SRP.Image.1 IMPRESSION", "send SRP.Card [LODGING]", "attempts ${listOf(attempt)}"),
            steps,
        )
    }

    private fun idle() {
        // Runs ten 100 ms steps of main looper time before each check.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }
}
