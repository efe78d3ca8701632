/*
 * Tests the loyalty burn module for lodging against a local stub GraphQL server in three cases: a
 * full burn through the switch, a partial burn that renders a slider, and a slider change that the
 * server never receives. Each test initialises SharedUI with the server URL and a Tracking fake,
 * and composes LoyaltyBurnModule inside a NetworkStatusLocal that reports online. Nodes are found
 * through the collected view roots. Teardown destroys the activity and drains the main looper
 * before it stops the server. The first test reads the burn query from the server before and after
 * the toggle, so the server's stored switch state is what it asserts. The other two build the
 * query data by hand.
 */
package checkout.loyalty

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.checkout.signal.NetworkStatusLocal
import app.checkout.signal.OnlineStatusProvider
import app.content.ContextInput2
import app.content.LineOfBusiness
import app.graphql.Response2
import com.apollographql.apollo3.api.Optional
import com.eg.clickstream.Event
import com.norbevia.android.stubserver.StartServer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import loyaltyfragments.LoyaltyPartialBurnFragment
import loyaltyquery.LoyaltyBurnQuery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import partialburn.LoyaltyPartialBurnViewModel
import provider.ContextInputProvider
import providers.ExperienceApiProvider
import sharedui.SharedUI
import tracking.Tracking
import tracking.TrackingProvider
import yf2.LoyaltyModuleEvent
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoyaltyBurnModuleTest {

    /**
     * Each call returns a fresh MutableStateFlow holding true, so the module never sees itself as
     * offline; in the third test the failure comes from the stopped server, not from this flag.
     */
    private val online = object : OnlineStatusProvider {
        override fun isOnline() = MutableStateFlow(true)
    }
    /**
     * Filled by the callback set in each test and searched by nodes().
     */
    private val roots = mutableListOf<ViewRootForTest>()

    @Test
    fun turningTheSwitchOnUsesTheCashOnTheBookingWhichTheServerKeeps() {
        val server = StartServer(0).start()
        val tracked = mutableListOf<String>()
        val tracking = object : Tracking {
            // The safe cast records only LoyaltyModuleEvent names and ignores every other event.
            override fun track(event: Event, serverPayload: String?) {
                (event as? LoyaltyModuleEvent)?.let { tracked += it.eventName }
            }
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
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
        // One query for session checkout-2 is used both to seed the module and to read back the
        // server's state.
        val query = LoyaltyBurnQuery("checkout-2")
        // A new request on each call, so it reads the value the server holds after the toggle; the
        // chain of !! throws NullPointerException if any part of the response is missing.
        fun burned() = runBlocking { SharedUI.analyticsLogger.query(query).execute().data!!.loyaltyBurn!!.content.toggle!!.loyaltySwitch.checked }
        // Fetched before composing and passed as Response2.Success, so the module starts from
        // loaded content instead of fetching its own.
        val data = runBlocking { SharedUI.analyticsLogger.query(query).execute().data!! }
        // Kept in a val so the test can poll its loadingState after the click.
        val viewModel = LoyaltyBurnViewModel { SharedUI.analyticsLogger }
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        // The controller is kept so that finally can pause, stop and destroy the activity.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            controller.get().setContent {
                SharedUI.SharedUICompositionLocalProvider {
                    CompositionLocalProvider(NetworkStatusLocal provides online) {
                        LoyaltyBurnModule(
                            result = Response2.Success(data),
                            lineOfBusinessDomain = LineOfBusiness.LODGING,
                            checkoutSessionId = Optional.present("checkout-2"),
                            loyaltyBurnViewModel = viewModel,
                            partialBurnViewModel = LoyaltyPartialBurnViewModel { SharedUI.analyticsLogger },
                            useCentreLoadingSpinner = false,
                            toggleCentreLoadingSpinner = {},
                        )
                    }
                }
            }
            // The module title appears first; the switch label is awaited separately to confirm
            // the amount came through.
            awaitNode("Use your OneKeyCash")
            awaitNode("Use \$40 OneKeyCash")
            // The first node with a ToggleableState is taken as the switch; first() throws
            // NoSuchElementException if none is found.
            nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // The label switches from "Use" to "Using", which shows the UI state only; the server
            // check comes after loading ends.
            awaitNode("Using \$40 OneKeyCash")
            // Idles while loading, at most 100 rounds; if loading never ends, burned() still runs
            // and the assertion decides.
            repeat(100) { if (viewModel.loadingState.value.isLoading) idle() }
            // The server kept the switch as checked, so a fresh query reports it on.
            assertEquals(true, burned())
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
            // The activity is torn down and the looper drained while the server is still up, and
            // the server is stopped last.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
            server.stop()
        }
        // The presented event is filtered out, so the check does not depend on how often it fires;
        // the selection must be tracked exactly once.
        assertEquals(listOf("onekey_burn_cash.selected"), tracked.filter { it != "onekey_burn_module.presented" })
    }

    @Test
    fun aPartialBurnWithAPointsSliderShowsTheSlider() {
        // No events are recorded here, so this Tracking fake only satisfies initialisation.
        val server = StartServer(0).start()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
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
        // The test expects this hand-built data to render as "USD 0.00 of 40.00 used", with a
        // slider.
        val burn = LoyaltyPartialBurnFragment(40.0, 0.0, "USD", LoyaltyPartialBurnFragment.PointsSlider(0.0, 40.0, 10.0))
        // Hand-built data passed as success, so the first render needs no round trip to the
        // server.
        val data = LoyaltyBurnQuery.Data(LoyaltyBurnQuery.LoyaltyBurn("Use your OneKeyCash", LoyaltyBurnQuery.Content(null, LoyaltyBurnQuery.PartialBurn(burn)), null))
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            controller.get().setContent {
                SharedUI.SharedUICompositionLocalProvider {
                    CompositionLocalProvider(NetworkStatusLocal provides online) {
                        LoyaltyBurnModule(
                            result = Response2.Success(data),
                            lineOfBusinessDomain = LineOfBusiness.LODGING,
                            checkoutSessionId = Optional.present("checkout-2"),
                            loyaltyBurnViewModel = LoyaltyBurnViewModel { SharedUI.analyticsLogger },
                            partialBurnViewModel = LoyaltyPartialBurnViewModel { SharedUI.analyticsLogger },
                            useCentreLoadingSpinner = false,
                            toggleCentreLoadingSpinner = {},
                        )
                    }
                }
            }
            // Waiting for the amount text makes sure the partial burn content is shown before the
            // slider is counted.
            awaitNode("USD 0.00 of 40.00 used")
            // Exactly one node carries ProgressBarRangeInfo, which is how the slider is detected.
            assertEquals(1, nodes().count { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null })
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
            server.stop()
        }
    }

    @Test
    fun aSliderAmountTheServerNeverTookGoesBackAndTheCallerHears() {
        val server = StartServer(0).start()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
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
        val burn = LoyaltyPartialBurnFragment(40.0, 0.0, "USD", LoyaltyPartialBurnFragment.PointsSlider(0.0, 40.0, 10.0))
        val data = LoyaltyBurnQuery.Data(LoyaltyBurnQuery.LoyaltyBurn("Use your OneKeyCash", LoyaltyBurnQuery.Content(null, LoyaltyBurnQuery.PartialBurn(burn)), null))
        // Records each value passed to onPartialBurnChanged, in order.
        val heard = mutableListOf<Boolean>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            controller.get().setContent {
                SharedUI.SharedUICompositionLocalProvider {
                    CompositionLocalProvider(NetworkStatusLocal provides online) {
                        LoyaltyBurnModule(
                            result = Response2.Success(data),
                            lineOfBusinessDomain = LineOfBusiness.LODGING,
                            checkoutSessionId = Optional.present("checkout-2"),
                            loyaltyBurnViewModel = LoyaltyBurnViewModel { SharedUI.analyticsLogger },
                            partialBurnViewModel = LoyaltyPartialBurnViewModel { SharedUI.analyticsLogger },
                            useCentreLoadingSpinner = false,
                            toggleCentreLoadingSpinner = {},
                            onPartialBurnChanged = { heard += it },
                        )
                    }
                }
            }
            awaitNode("USD 0.00 of 40.00 used")
            // The network is gone when the traveller lets go of the slider at 20.
            server.stop()
            // SetProgress is invoked with 20f, as if the traveller had dragged the slider to 20
            // and let go.
            nodes().first { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null }
                .config[SemanticsActions.SetProgress].action!!.invoke(20f)
            // Waits until the callback is heard, at most 100 idle rounds.
            repeat(100) { if (heard.isEmpty()) idle() }
            // Exactly one false: the failed update is reported once, with no true before it.
            assertEquals(listOf(false), heard)
            // The label shows 0.00 used again, so the slider amount was reverted and not kept at
            // 20.
            awaitNode("USD 0.00 of 40.00 used")
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
            server.stop()
        }
    }

    /**
     * Merging is enabled, so the texts of children fold into their clickable parent and a label
     * search returns the node that carries the click.
     */
    private fun nodes(): List<SemanticsNode> = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Polls up to 100 rounds of idle(), returning the first node whose text list has an exact
     * match.
     */
    private fun awaitNode(text: String): SemanticsNode {
        repeat(100) {
            idle()
            nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }?.let { return it }
        }
        throw AssertionError("no node with the text $text")
    }

    /**
     * Sleeps for network replies, then advances the main looper by 100 ms of simulated time.
     */
    private fun idle() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
