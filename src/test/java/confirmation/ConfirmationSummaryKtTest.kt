/*
 * Parses a canned GraphQL answer into ConfirmationSummaryQuery data and renders
 * ConfirmationSummary from that success response. Tracking, telemetry and experiments come through
 * SharedProviders composition locals, and the session comes through LocalCheckoutContext. After
 * checking that the section values appear, the test clears the recorded calls so that anything
 * logged while loading is ignored. It then taps View trip and expects telemetry, then tracking,
 * then the CTA with the trip id. The share banner is switched off and the screenshot flow is
 * empty, so no banner effects mix into the calls.
 */
package confirmation

import analytics.ConfirmationClickstreamEvent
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
import app.checkout.signal.AuthenticationState
import app.checkout.signal.CheckoutNavigator
import app.checkout.signal.CheckoutSession
import app.checkout.signal.ListingsHeaderArgs
import app.checkout.signal.LocalCheckoutContext
import app.graphql.Response
import app.providers.SharedProviders
import com.apollographql.apollo3.api.parseJsonResponse
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.clickstream.Event
import experimentation.Variant
import experiments.ExperimentProvider
import experiments.ExperimentResult
import graphql.ConfirmationSummaryQuery
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sharebanner.AncillaryRequest
import sharebanner.ErrorRenderers
import app.socialshare.SocialShareActionArgument
import telemetry.TelemetryEvent
import tracking.Tracking
import tracking.TrackingProvider
import app.content.LineOfBusiness
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConfirmationSummaryKtTest {

    /**
     * The answer carries tripId trip-7, which the test expects as both the telemetry callback
     * value and the CTA argument. It also has two sections whose values, 7A-12 and € 120, must be
     * rendered.
     */
    private val answer = """{"data":{"summary":{"image":{"imageData":{"url":"https://cdn.example/c.png","description":"Booked"}},
        "heading":"You're booked","sections":[{"title":"Itinerary","value":"7A-12","label":null},{"title":"Paid","value":"€ 120","label":"Amount paid"}],
        "button":{"buttonData":{"text":"View trip","enabled":true}},"tripId":"trip-7","purchase":{"id":"p-1"}}}}"""

    private val session = object : CheckoutSession {
        override val checkoutSessionId: String? = "cs-1"
        override val lineOfBusiness = LineOfBusiness.LODGING
        override val domainUrl = "https://www.example.com"
        override val isSessionActive = true
        override val checkoutFlow = object : ListingsHeaderArgs {}
        override var sessionToken: String? = null
        override fun observeState(): StateFlow<AuthenticationState?> = MutableStateFlow(null)
        override val navigator = object : CheckoutNavigator {}
        override val sessionId: String? = null
        override fun startSession(sessionId: String?, sessionToken: String?, tripId: String?, lineOfBusinessDomain: LineOfBusiness, legacyUrl: String?) = Unit
        override val tripId: String? = null
    }

    @Test
    fun theParsedSummaryShowsItsSectionsAndViewTripLogsTracksThenOpensTheTrip() {
        // data!! fails the test at once if the parsed response carries no data.
        val data = ConfirmationSummaryQuery("order-9").parseJsonResponse(answer).data!!
        val calls = mutableListOf<String>()
        val telemetry = object : TelemetryProvider {
            // Only log records here, reading cta_function_callback from its nullable data map.
            // logEvent is a no-op, so a click sent through logEvent would leave this entry
            // missing.
            override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) {
                calls += "telemetry ${event.name} ${data?.get("cta_function_callback")}"
            }

            override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) = Unit
        }
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit

            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit

            override fun trackEvent(event: com.eg.clickstream.schema_v5.Event, pageName: String?, serverPayload: String?) {
                // The page name is recorded, and the expected value is the session's line of
                // business, LODGING.
                calls += "track ${(event as ConfirmationClickstreamEvent).eventName} $pageName"
            }
        }
        val roots = mutableListOf<ViewRootForTest>()
        // The view-root callback is static, so finally resets it even when an assertion throws.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                CompositionLocalProvider(
                    LocalCheckoutContext provides session,
                    SharedProviders.trackingProvider provides TrackingProvider { tracking },
                    SharedProviders.telemetryProvider provides telemetry,
                    SharedProviders.experimentProvider provides object : ExperimentProvider {
                        // Every experiment resolves to CONTROL, which pins any experiment-gated
                        // branch of the summary to its control form.
                        override fun resolveExperimentAndLog(experimentId: String) = ExperimentResult(Variant.CONTROL)
                    },
                ) {
                    ConfirmationSummary(
                        result = Response.SuccessResponse(data),
                        checkoutSessionId = "cs-1",
                        orderId = "order-9",
                        onCtaClick = { calls += "cta $it" },
                        onConfirmationScreenLoaded = {},
                        screenshotDetector = object : AncillaryRequest { override val screenshots = emptyFlow<Unit>() },
                        shareBannerProvider = object : ErrorRenderers {
                            override fun isBannerEnabled(experimentId: String) = false
                            override fun share(action: SocialShareActionArgument) = Unit
                        },
                    )
                }
            }
            idle()
            val nodes = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            assertTrue(nodes.any { it.hasText("7A-12") } && nodes.any { it.hasText("€ 120") })
            // Clearing here drops whatever was recorded during composition, so the final assertion
            // covers only the click.
            calls.clear()
            // first throws NoSuchElementException if no node shows the button text, which fails
            // the test before any click.
            nodes.first { it.hasText("View trip") }.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
        assertEquals(
            listOf(
                "telemetry confirmation_page_button_click trip-7",
                "track CONFIRMATION_SUMMARY_VIEW_TRIP_SELECTED LODGING",
                "cta trip-7",
            ),
            calls
        )
    }

    private fun SemanticsNode.hasText(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    private fun idle() {
        // Ten 100 ms looper steps let composition, effects and the click handler's posted work
        // run.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }
}
