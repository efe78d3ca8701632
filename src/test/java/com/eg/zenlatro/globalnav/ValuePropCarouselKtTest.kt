/*
 * Parses a fixed JSON answer with DalleRioQuery's generated adapter, with no network, and renders
 * DalleRioComponent from it under a tracking fake that records name, link name and type. The test
 * checks that both carousel cards draw, opens the disclosure sheet through the heading's info
 * icon, closes it through the close button, and then compares every tracked event in order. Nodes
 * are found by text or test tag across all attached view roots.
 */
package com.eg.zenlatro.globalnav

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.graphql.Response2 as Response
import app.providers.SharedProviders
import bannerquery.DalleRioQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.eg.clickstream.Event
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tracking.Tracking
import tracking.TrackingProvider
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ValuePropCarouselKtTest {

    /**
     * The object is the query's data itself, with no outer data wrapper, because the data adapter
     * reads it directly; its two carousel items use different card types.
     */
    private val answer = """
        {"dalleRio": {"heading": {"text": "Why book with us"},
          "disclosure": {"infoIcon": {"icon": {"token": "info_outline", "size": "SMALL", "description": "More"}},
            "analytics": {"clientSideAnalytics": {"linkName": "VP info", "referrerId": "App.VP.Info", "eventType": "CLICK"}},
            "content": {"heading": {"content": {"text": "About our offers"}}, "body": {"items": []},
              "closeButton": {"labels": [{"text": "Done"}]}}},
          "carousel": {"items": [
            {"valuePropBannerCard": {"card": {"text": "Free cancellation"}}},
            {"promotionCard": {"content": {"text": "Member prices"}}}]}}}
    """

    @Test
    fun parsedBannerDrawsItsCardsAndItsDisclosureSheetOpensAndClosesWithTracking() {
        val data = DalleRioQuery().adapter()
            .fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(answer)), CustomScalarAdapters.Empty)
        val events = mutableListOf<String>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit

            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                events += "$eventName $linkName $eventType"
            }
        }
        val roots = mutableListOf<ViewRootForTest>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                SharedProviders.ProvideTracking(TrackingProvider { tracking }) {
                    // Hands the component a success response held in a plain MutableState, so it
                    // draws the banner.
                    DalleRioComponent(mutableStateOf(Response.SuccessResponse(data)))
                }
            }
            idle()
            // A card's words may appear as text or as content description; hasText accepts either.
            assertTrue(nodes(roots).any { hasText(it, "Free cancellation") })
            assertTrue(nodes(roots).any { hasText(it, "Member prices") })

            // The banner heading's info icon opens the disclosure sheet.
            nodes(roots).first { it.config.getOrNull(SemanticsProperties.TestTag) == "VPDisclosureIcon" }
                .config[SemanticsActions.OnClick].action!!.invoke()
            idle()
            // The sheet's heading showing proves it opened.
            assertTrue(nodes(roots).any { hasText(it, "About our offers") })

            nodes(roots).first { it.config.getOrNull(SemanticsProperties.TestTag) == "VPDisclosureCloseButton" }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // Idles so the close click's tracking is sent before the events are compared.
            idle()
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
        // Each card's impression goes once it is laid out (these cards carry no impression analytics,
        // so with empty names); the open click carries the server's analytics; the sheet has none
        // for closing, so the fallback goes.
        assertEquals(
            listOf(
                "  IMPRESSION",
                "  IMPRESSION",
                "App.VP.Info VP info CLICK",
                "App.DalleRio.Close.Clicked DalleRioDisclosureClose CLICK",
            ),
            events,
        )
    }

    /**
     * Skips roots whose view is no longer attached, so a closed sheet's window is not searched;
     * unmerged semantics keep test-tagged children as separate nodes.
     */
    private fun nodes(roots: List<ViewRootForTest>): List<SemanticsNode> =
        roots.filter { it.view.isAttachedToWindow }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    // A heading's text ends in the placeholder of its inline info icon; it is also its description.
    private fun hasText(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.removeSuffix("\uFFFD") == text } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true

    private fun idle() {
        // Advances the main looper ten times by 100 ms, one virtual second in all.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }
}
