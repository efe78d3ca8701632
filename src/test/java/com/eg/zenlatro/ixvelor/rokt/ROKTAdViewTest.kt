/*
 * Renders ROKTAdView for an ad with two creatives, with tracking recorded as strings and every
 * experiment resolving to CONTROL. Tapping the first creative's Yes button should report a click
 * interaction with its offer link, emit a FireBeacons action with its beacon link, track a click
 * and replace it with the second creative. The creative builder keys every link and beacon to the
 * title, so each assertion shows which creative it came from.
 */
package com.eg.zenlatro.ixvelor.rokt

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.providers.SharedProviders
import com.eg.clickstream.Event
import events.IxveLorAction
import events.IxveLorInteraction
import experimentation.Variant
import experiments.ExperimentProvider
import experiments.ExperimentResult
import fragments.ButtonFragment
import fragments.RichTextFragment
import interaction.ClickEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import roktdata.RoktFragment
import tracking.Tracking
import tracking.TrackingProvider
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ROKTAdViewTest {

    /**
     * Only the positive button carries an action and tracking data; the negative button has
     * neither, and image, links, disclaimer and analytics are left null.
     */
    private fun creative(title: String) = RoktFragment.Creative(
        header = "Offer", image = null, title = title, body = "Body of $title", primaryLinks = null, secondaryLinks = null,
        positiveButton = RoktFragment.PositiveButton(ButtonFragment(
            "Yes", null,
            ButtonFragment.Action(ButtonFragment.LinkAction(ButtonFragment.Target(ClickEvent("https://offer/$title")))),
            ButtonFragment.TrackingData(listOf("https://b/yes/$title"), "rokt.yes"),
        )),
        negativeButton = RoktFragment.NegativeButton(ButtonFragment("No thanks", null, null, null)),
        disclaimer = null, impressionAnalytics = null, tracking = null,
    )

    @Test
    fun acceptingAnOfferOpensItFiresItsClickBeaconsTracksItAndShowsTheNextCreative() {
        val tracked = mutableListOf<String>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit

            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                tracked += "$eventName $linkName $eventType"
            }
        }
        val experiments = object : ExperimentProvider {
            // Every experiment resolves to CONTROL, so the view runs whatever path it takes for
            // that variant.
            override fun resolveExperimentAndLog(experimentId: String) = ExperimentResult(Variant.CONTROL)
        }
        // The order of creatives sets which one shows first.
        val ad = RoktFragment.RoktAdData(
            creatives = listOf(creative("First"), creative("Second")),
            tracking = null,
            disclosure = RoktFragment.Disclosure(RichTextFragment(listOf(RichTextFragment.Item(RichTextFragment.PlainText("Ad"), null)))),
        )
        val interactions = mutableListOf<IxveLorInteraction>()
        val actions = mutableListOf<IxveLorAction>()
        val roots = mutableListOf<ViewRootForTest>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                CompositionLocalProvider(
                    SharedProviders.trackingProvider provides TrackingProvider { tracking },
                    SharedProviders.experimentProvider provides experiments,
                ) {
                    ROKTAdView(roktAdData = ad, onInteraction = { interactions += it }, onAction = { actions += it })
                }
            }
            idle()
            // Re-reads every text on each call, so it reflects the current composition.
            fun texts() = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            // The message holds all texts, to show what was drawn when it fails.
            assertTrue(texts().toString(), "First" in texts())

            roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Yes" } == true }
                .config[SemanticsActions.OnClick].action!!.invoke()
            idle()

            // Equality means the tap produced exactly one interaction.
            assertEquals(listOf(IxveLorInteraction.Click(ClickEvent("https://offer/First"))), interactions)
            // Only membership is checked, so other actions may sit in the list as well.
            assertTrue(actions.toString(), IxveLorAction.FireBeacons(listOf("https://b/yes/First")) in actions)
            // The link name and event type are not in the creative data, so they are set by the
            // view itself.
            assertTrue(tracked.toString(), "rokt.yes Booking Confirmation Click" in tracked)
            assertTrue(texts().toString(), "Second" in texts() && "First" !in texts())
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
    }

    private fun idle() {
        // Five 100 ms steps of main looper time, half a virtual second.
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
