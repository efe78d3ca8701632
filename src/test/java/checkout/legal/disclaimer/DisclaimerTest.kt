/*
 * Renders Disclaimer for a lodging booking with capability "book" and token "checkout-1", waits
 * for the server-driven texts, clicks the second link inside the terms sentence and expects the
 * rules of the stay to appear. A Tracking fake turns each event passed to the schema_v5 trackEvent
 * overload into one space-joined string. The strings are compared only after finally has run, so
 * the tracking check runs only when the UI steps passed. Roots are collected through the
 * ViewRootForTest callback, and text nodes are searched in the unmerged tree so that the links
 * inside a text stay separate child nodes.
 */
package checkout.legal.disclaimer

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.content.ContextInput2
import app.content.LineOfBusiness
import com.apollographql.apollo3.api.Optional
import com.eg.clickstream.Event
import com.norbevia.android.stubserver.StartServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import provider.ContextInputProvider
import providers.ExperienceApiProvider
import qf2.LegalDisclaimerEvent
import sharedui.SharedUI
import tracking.Tracking
import tracking.TrackingProvider
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DisclaimerTest {

    private val roots = mutableListOf<ViewRootForTest>()

    @Test
    fun theSessionsTermsShowAndTheirRulesLinkOpensTheRulesOfTheStayEachTracked() {
        val server = StartServer(0).start()
        // Order matters here: presented must come before the link selection in the final
        // assertion.
        val tracked = mutableListOf<String>()
        val tracking = object : Tracking {
            // This overload and the next one drop their input, so only events sent through the
            // deprecated overload are recorded.
            override fun track(event: Event, serverPayload: String?) = Unit
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
            @Deprecated("Definition deprecated.")
            override fun trackEvent(event: com.eg.clickstream.schema_v5.Event, pageName: String?, serverPayload: String?) {
                // Unchecked cast: any other event type sent through this overload throws
                // ClassCastException.
                val legal = event as LegalDisclaimerEvent
                // listOfNotNull drops null fields, so the presented event, which has no link name,
                // yields "legal_disclaimer.presented book checkout-1", and the link event adds
                // "Rules and restrictions" at the end.
                tracked += listOfNotNull(legal.eventName, legal.pageName, legal.checkoutSessionId, legal.linkName).joinToString(" ")
            }
        }
        SharedUI.initialize(
            contextInputProvider = object : ContextInputProvider {
                override fun contextInput() = ContextInput2()
            },
            experienceApiProvider = object : ExperienceApiProvider {
                override fun serverUrl() = server.url + "/graphql"
            },
            trackingProvider = TrackingProvider { tracking },
            applicationContext = RuntimeEnvironment.getApplication(),
        )
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                SharedUI.SharedUICompositionLocalProvider {
                    Disclaimer(
                        disclaimersCapabilities = Optional.present("book"),
                        covidToken = Optional.present("checkout-1"),
                        modifier = Modifier,
                        lineOfBusiness = LineOfBusiness.LODGING,
                    )
                }
            }
            // Both texts come from the server response; waiting for each one separately makes a
            // failure name the text that never appeared.
            awaitNode("Free cancellation until 2030-07-31")
            awaitNode("By booking you agree to the Terms of use and the Rules and restrictions.")
            // The text's second link, "Rules and restrictions".
            textLinks("By booking you agree to the Terms of use and the Rules and restrictions.")[1]
                .config[SemanticsActions.OnClick].action!!.invoke()
            awaitNode("Check-in from 3 PM on 2030-08-01.")
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
            server.stop()
        }
        // Exactly two events in this order; a repeated presented event, for example after
        // recomposition, would fail the test.
        assertEquals(
            listOf(
                "legal_disclaimer.presented book checkout-1",
                "legal_disclaimer_link.selected book checkout-1 Rules and restrictions",
            ),
            tracked,
        )
    }

    /**
     * textLinks relies on the text node listing its link children, which the unmerged tree keeps.
     */
    private fun nodes(): List<SemanticsNode> = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    /**
     * Matches the whole text exactly; a substring never matches.
     */
    private fun hasText(node: SemanticsNode, text: String) =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    /**
     * Polls up to 100 rounds of idle(), returning the first matching node across all collected
     * roots.
     */
    private fun awaitNode(text: String): SemanticsNode {
        repeat(100) {
            idle()
            nodes().firstOrNull { hasText(it, text) }?.let { return it }
        }
        throw AssertionError("no node with the text $text")
    }

    /** The links inside the text: the clickable nodes under its node, in the text's order. */
    private fun textLinks(text: String): List<SemanticsNode> =
        awaitNode(text).children.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /**
     * Sleeps so the server's reply can arrive, then runs main-looper tasks due within 100 ms of
     * simulated time.
     */
    private fun idle() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
