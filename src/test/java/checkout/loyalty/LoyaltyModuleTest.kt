/*
 * Renders LoyaltyModule for a signed-out lodging traveller against a local stub GraphQL server,
 * checks the earn message, clicks "Sign in" and expects both the redirect link and two tracked
 * events. The composition gets a fixed anonymous CheckoutSession through CheckoutContextLocal and
 * an always-online NetworkStatusLocal. The Tracking fake records events from two overloads: track
 * appends its serverPayload and the deprecated trackEvent appends its pageName, so the test can
 * tell which path each event took. Redirects and tracked events are both asserted after finally,
 * once the server has stopped.
 */
package checkout.loyalty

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
import app.checkout.signal.AuthenticationState
import app.checkout.signal.CheckoutContextLocal
import app.checkout.signal.CheckoutNavigator
import app.checkout.signal.CheckoutSession
import app.checkout.signal.ListingsHeaderArgs
import app.checkout.signal.NetworkStatusLocal
import app.checkout.signal.OnlineStatusProvider
import app.content.ContextInput2
import app.content.LineOfBusiness
import com.apollographql.apollo3.api.Optional
import com.eg.clickstream.Event
import com.norbevia.android.stubserver.StartServer
import kotlinx.coroutines.flow.MutableStateFlow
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
import yf2.LoyaltyModuleEvent
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoyaltyModuleTest {

    /**
     * Anonymous session for checkout-2 in lodging, with no token and no trip; startSession does
     * nothing, so nothing the module asks of it changes the session.
     */
    private val session = object : CheckoutSession {
        override val checkoutSessionId: String? = "checkout-2"
        override val lineOfBusiness = LineOfBusiness.LODGING
        override val domainUrl = ""
        override val isSessionActive = true
        override val checkoutFlow = object : ListingsHeaderArgs {}
        override var sessionToken: String? = null
        // Each call returns a new flow fixed at ANONYMOUS, so the session never becomes signed in
        // during the test.
        override fun observeState() = MutableStateFlow<AuthenticationState?>(AuthenticationState.ANONYMOUS)
        override val navigator = object : CheckoutNavigator {}
        override val sessionId: String? = "checkout-2"
        override fun startSession(sessionId: String?, sessionToken: String?, tripId: String?, lineOfBusinessDomain: LineOfBusiness, legacyUrl: String?) = Unit
        override val tripId: String? = null
    }
    /**
     * Always reports online, so the module never takes an offline path.
     */
    private val online = object : OnlineStatusProvider {
        override fun isOnline() = MutableStateFlow(true)
    }
    private val roots = mutableListOf<ViewRootForTest>()

    @Test
    fun aSignedOutTravellerSeesWhatTheStayEarnsAndItsSignInLinkLeadsToTheSignInFlowEachTracked() {
        val server = StartServer(0).start()
        val tracked = mutableListOf<String>()
        val tracking = object : Tracking {
            // Unchecked cast: any non-loyalty event here throws ClassCastException. The presented
            // event arrives this way with payload "USD".
            override fun track(event: Event, serverPayload: String?) {
                tracked += (event as LoyaltyModuleEvent).eventName + " " + serverPayload
            }
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
            @Deprecated("Definition deprecated.")
            override fun trackEvent(event: com.eg.clickstream.schema_v5.Event, pageName: String?, serverPayload: String?) {
                // The selected event arrives through this overload with pageName "LODGING", giving
                // "onekey_sign_in.selected LODGING".
                tracked += (event as LoyaltyModuleEvent).eventName + " " + pageName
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
        // Collects each link passed to onRedirectLinkAction.
        val redirects = mutableListOf<String>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                SharedUI.SharedUICompositionLocalProvider {
                    CompositionLocalProvider(CheckoutContextLocal provides session, NetworkStatusLocal provides online) {
                        LoyaltyModule(
                            checkoutSessionId = "checkout-2",
                            lineOfBusiness = Optional.present(LineOfBusiness.LODGING),
                            loggedIn = Optional.present(false),
                            modifier = Modifier,
                            onRedirectLinkAction = { redirects += it },
                        )
                    }
                }
            }
            // The earn text comes from the server, so its appearance shows the signed-out response
            // was applied.
            awaitNode("Sign in to earn 800 OneKeyCash points with this booking")
            // With merging on, the node whose text is "Sign in" is the one that carries the click
            // action.
            awaitNode("Sign in").config[SemanticsActions.OnClick].action!!.invoke()
            // One idle round lets the work queued by the click run before the server stops.
            idle()
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
            server.stop()
        }
        // The redirect carries the session id passed to the module.
        assertEquals(listOf("app://signin?checkoutSessionId=checkout-2"), redirects)
        // Presented must be tracked before selected, and each exactly once.
        assertEquals(listOf("onekey_sign_in.presented USD", "onekey_sign_in.selected LODGING"), tracked)
    }

    /**
     * Merged nodes, so a clickable row is found by its text.
     */
    private fun nodes(): List<SemanticsNode> = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Polls up to 100 rounds of idle() for an exact text match across all roots.
     */
    private fun awaitNode(text: String): SemanticsNode {
        repeat(100) {
            idle()
            nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }?.let { return it }
        }
        throw AssertionError("no node with the text $text")
    }

    /**
     * Sleeps for the server's reply, then runs main-looper tasks due within 100 ms of simulated
     * time.
     */
    private fun idle() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
