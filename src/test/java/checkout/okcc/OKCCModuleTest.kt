/*
 * Renders the credit card offer module for session checkout-2, backed by the stub server, and
 * walks its flow. The offer text appears, the apply button passes a url and a card type to
 * onCardClick, and the learn more link opens a dialog tagged WebViewDialog. A fake tracking turns
 * each schema event into a string of event name, session id and page name. The test expects the
 * presented, apply and learn more events in that order, with the line of business as the page
 * name. The view-created callback gathers the roots of every window, including the dialog's.
 */
package checkout.okcc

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
import analytics.CreditCardOfferEvent
import app.content.CardEvent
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
import sharedui.SharedUI
import tracking.Tracking
import tracking.TrackingProvider
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OKCCModuleTest {

    /**
     * Collects every compose root created while the callback is set, which is how the dialog's own
     * window becomes searchable.
     */
    private val roots = mutableListOf<ViewRootForTest>()

    @Test
    fun theSessionsOfferShowsItsApplyButtonHandsOnTheCardAndLearnMoreOpensItsPageEachTracked() {
        val server = StartServer(0).start()
        val tracked = mutableListOf<String>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
            @Deprecated("Definition deprecated.")
            override fun trackEvent(event: com.eg.clickstream.schema_v5.Event, pageName: String?, serverPayload: String?) {
                // The cast fails the test for any event that is not a CreditCardOfferEvent. The
                // smart cast then lets event be read as that type for its session id.
                tracked += (event as CreditCardOfferEvent).eventName + " " + event.checkoutSessionId + " " + pageName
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
        val applications = mutableListOf<Pair<String, CardEvent>>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                SharedUI.SharedUICompositionLocalProvider {
                    // The session id given as input reappears in the apply url's query and in
                    // every tracked event.
                    OKCCModule(
                        input = Optional.present("checkout-2"),
                        modifier = Modifier,
                        onCardClick = { url, card -> applications += url to card },
                        lineOfBusinessDomain = LineOfBusiness.LODGING,
                        okccViewModel = OKCCViewModel(),
                    )
                }
            }
            awaitNode("Earn OneKeyCash on all 4 nights of this stay")
            awaitNode("Apply now").config[SemanticsActions.OnClick].action!!.invoke()
            awaitNode("Learn more").config[SemanticsActions.OnClick].action!!.invoke()
            // Polls up to 50 rounds until a node carrying the dialog's tag appears among the
            // merged nodes. The next assert then requires exactly one such node.
            repeat(50) { if (nodes().none { it.config.getOrNull(SemanticsProperties.TestTag) == "WebViewDialog" }) idle() }
            assertEquals(1, nodes().count { it.config.getOrNull(SemanticsProperties.TestTag) == "WebViewDialog" })
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
            server.stop()
        }
        // Exactly one application is expected, so a second onCardClick call, for example from the
        // learn more link, would fail here.
        assertEquals(listOf("/creditcard/apply?session=checkout-2" to CardEvent.ONE_KEY_PLUS), applications)
        // The list is compared whole, so an extra, missing or reordered event fails the test.
        assertEquals(
            listOf(
                "onekey_credit_card.presented checkout-2 LODGING",
                "onekey_credit_card_apply.selected checkout-2 LODGING",
                "onekey_credit_card_learn_more.selected checkout-2 LODGING",
            ),
            tracked,
        )
    }

    private fun nodes(): List<SemanticsNode> = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Each of up to 100 rounds idles before searching for an exact text match, then throws an
     * AssertionError naming the text.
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
        // The real sleep lets stub server responses arrive before idleFor runs main-looper tasks
        // due within 100 ms of fake time.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
