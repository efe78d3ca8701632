/*
 * Renders the checkout messaging content for a notification after the header on the entry page,
 * backed by the stub server. It checks that the server's error message appears. Pressing its link
 * must call navigateToError with the screen identifiers passed in, and must never call the primary
 * link callback. Exactly two events must be tracked, a presented event followed by a link-selected
 * event. The fake tracking reaches the composable through LocalTrackingProvider rather than
 * through SharedUI.initialize. Nodes are searched across every window's semantics root after each
 * looper idle.
 */
package checkout.messaging

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import app.content.ContextInput2
import app.content.LineOfBusiness2
import app.content.NotificationLocation
import app.content.PageLocation
import app.providers.LocalTrackingProvider
import com.eg.clickstream.Event
import com.norbevia.android.stubserver.StartServer
import errormessagelinkselected.ErrorMessageLinkSelectedEvent
import errormessagepresented.ErrorMessagePresentedEvent
import navigation.ScreenIdentifiers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import provider.ContextInputProvider
import providers.ExperienceApiProvider
import sharedui.SharedUI
import tracking.Tracking
import tracking.TrackingProvider
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CheckoutMessagingContentTest {

    /**
     * Filled by the view-created callback with every compose root created during the test, so a
     * search covers all windows and not just the activity's root.
     */
    private val roots = mutableListOf<ViewRootForTest>()

    @Test
    fun theServersErrorMessageShowsAndItsLinkLeadsToTheErrorScreenEachTracked() {
        val server = StartServer(0).start()
        SharedUI.initialize(
            contextInputProvider = object : ContextInputProvider {
                override fun contextInput() = ContextInput2()
            },
            experienceApiProvider = object : ExperienceApiProvider {
                override fun serverUrl() = server.url + "/graphql"
            },
            applicationContext = RuntimeEnvironment.getApplication(),
        )
        // Keeps raw events in the order the composable tracked them, because the assertions below
        // read them by index.
        val tracked = mutableListOf<Event>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) { tracked += event }
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
        }
        val errorScreens = mutableListOf<ScreenIdentifiers>()
        val primaryClicks = mutableListOf<String>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                SharedUI.SharedUICompositionLocalProvider {
                    CompositionLocalProvider(LocalTrackingProvider provides TrackingProvider { tracking }) {
                        // navigateToError records whatever it receives, and the assertion expects
                        // exactly the screenIdentifiers given here. The trackingId reappears as
                        // the code of the presented event's error entry.
                        CheckoutMessagingContent(
                            notificationLocation = NotificationLocation.AFTER_HEADER,
                            lineOfBusiness = LineOfBusiness2.LODGING,
                            pageLocation = PageLocation.ENTRY,
                            modifier = Modifier,
                            checkoutSessionId = "checkout-1",
                            onPrimaryLinkClick = { primaryClicks += it },
                            onSecondaryLinkClick = {},
                            currentPage = "booking",
                            errorCategory = null,
                            spacing = 8.dp,
                            headerText = null,
                            footerText = null,
                            navigateToError = { errorScreens += it },
                            screenIdentifiers = ScreenIdentifiers("payment_error"),
                            trackingId = "urn:declined",
                        )
                    }
                }
            }
            awaitNode("Choose another card to finish your booking.")
            awaitNode("Change payment").config[SemanticsActions.OnClick].action!!.invoke()
            // One more idle lets work queued by the click, such as navigation and tracking, run
            // before the server is stopped.
            idle()
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
            server.stop()
        }
        assertEquals(listOf(ScreenIdentifiers("payment_error")), errorScreens)
        // An empty list shows the link took the error route and did not go through
        // onPrimaryLinkClick.
        assertEquals(emptyList<String>(), primaryClicks)
        // The casts fix the order: the presented event must be first and the link selection
        // second. Any other type fails with a ClassCastException.
        val presented = tracked[0] as ErrorMessagePresentedEvent
        // The presented event must carry a single error entry, and its code is the trackingId
        // passed to the composable.
        assertEquals(listOf("102" to "urn:declined"), presented.error.map { it.flowName to it.code })
        val selected = tracked[1] as ErrorMessageLinkSelectedEvent
        assertEquals("error_message" to "Change payment", selected.action.actionLocation to selected.component.componentText.name)
        // The size check comes last so that any extra event beyond the two checked above also
        // fails the test.
        assertEquals(2, tracked.size)
    }

    /**
     * Merged semantics let the link's text be matched on the clickable node, so its OnClick action
     * can be invoked directly.
     */
    private fun nodes(): List<SemanticsNode> = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Each of the 100 rounds idles before searching, so text that appears only after the server
     * responds is still found. When no round matches, an AssertionError names the missing text.
     */
    private fun awaitNode(text: String): SemanticsNode {
        repeat(100) {
            idle()
            nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
                ?.let { return it }
        }
        throw AssertionError("no node with the text $text")
    }

    private fun idle() {
        // The real sleep lets off-thread work finish, then idleFor runs main-looper tasks due
        // within 100 ms of fake time.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
