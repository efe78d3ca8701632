/*
 * Renders SpecialRequestSectionContentV2 in a Robolectric ComponentActivity with stub checkout,
 * telemetry, tracking and experiment providers, then drives it only through semantics actions. The
 * test taps the "Add a special request" link, types into the one text field, taps "Save", and then
 * checks the view model, the tracked events and the screen. Every compose view root created during
 * the test is collected in roots, because the form can open in its own window and the lookups
 * search all roots. idle() advances the main looper after each action, so recomposition and posted
 * work finish before the next lookup.
 */
package checkout.specialrequest.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.checkout.signal.AuthenticationState
import app.checkout.signal.CheckoutContextLocal
import app.checkout.signal.CheckoutNavigator
import app.checkout.signal.CheckoutSession
import app.checkout.signal.ListingsHeaderArgs
import app.content.ContextInput2
import app.content.LineOfBusiness
import app.providers.SharedProviders
import analytics.CheckoutModuleEvent
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.clickstream.Event
import experimentation.Variant
import experiments.ExperimentProvider
import experiments.ExperimentResult
import fragments.SpecialRequestArgs
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import provider.ContextInputProvider
import providers.ExperienceApiProvider
import recommendations.TravelGuideRecommendationData
import sharedui.SharedUI
import specialrequest.SpecialRequestViewModel
import telemetry.TelemetryEvent
import tracking.Tracking
import tracking.TrackingProvider
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpecialRequestSectionContentV2Test {

    /**
     * Stub session: both ids are "session-1", the line of business is lodging, there is no token,
     * and startSession does nothing. observeState returns a new flow holding null on each call.
     */
    private val session = object : CheckoutSession {
        override val checkoutSessionId: String? = "session-1"
        override val lineOfBusiness = LineOfBusiness.LODGING
        override val domainUrl = ""
        override val isSessionActive = true
        override val checkoutFlow = object : ListingsHeaderArgs {}
        override var sessionToken: String? = null
        override fun observeState() = MutableStateFlow<AuthenticationState?>(null)
        override val navigator = object : CheckoutNavigator {}
        override val sessionId: String? = "session-1"
        override fun startSession(sessionId: String?, sessionToken: String?, tripId: String?, lineOfBusinessDomain: LineOfBusiness, legacyUrl: String?) = Unit
        override val tripId: String? = null
    }

    /**
     * The link title, the field key "bed" and the button label "Save" are what the test clicks and
     * asserts on later. If any of them changes here, the node(...) lookups and the expected map
     * must change too.
     */
    private val args = SpecialRequestArgs(
        "Add a special request",
        SpecialRequestArgs.Fragments(SpecialRequestArgs.Section(
            TravelGuideRecommendationData("Special requests", listOf(TravelGuideRecommendationData.Field("bed", "Bed type")), "Save"),
        )),
    )

    @Test
    fun theLinkOpensTheFormWhoseSaveKeepsTheValuesInTheViewModelAndClosesItTracked() {
        // Discards every log call. The same instance goes to SharedUI and to the composition
        // local.
        val telemetry = object : TelemetryProvider {
            override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) = Unit
            override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) = Unit
        }
        // Runs before setContent, so anything that reads SharedUI while composing finds these
        // providers already set.
        SharedUI.initialize(
            contextInputProvider = object : ContextInputProvider {
                override fun contextInput() = ContextInput2()
            },
            experienceApiProvider = object : ExperienceApiProvider {
                override fun serverUrl() = "http://127.0.0.1:1/graphql"
            },
            telemetryProvider = telemetry,
            applicationContext = RuntimeEnvironment.getApplication(),
        )
        // Each track call is appended in order. The cast throws if an event is not a
        // CheckoutModuleEvent, and that failure surfaces inside track.
        val tracked = mutableListOf<CheckoutModuleEvent>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) {
                tracked += event as CheckoutModuleEvent
            }

            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
        }
        val experiments = object : ExperimentProvider {
            // Every experiment id resolves to CONTROL.
            override fun resolveExperimentAndLog(experimentId: String) = ExperimentResult(Variant.CONTROL)
        }
        // A real view model; the assertions read its formExperimentsFlow after Save.
        val viewModel = SpecialRequestViewModel()
        val roots = mutableListOf<ViewRootForTest>()
        // Collects every root created from here on. The finally block clears this static callback
        // so later tests don't append to this list.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                CompositionLocalProvider(
                    SharedProviders.trackingProvider provides TrackingProvider { tracking },
                    SharedProviders.telemetryProvider provides telemetry,
                    SharedProviders.experimentProvider provides experiments,
                    CheckoutContextLocal provides session,
                ) {
                    SpecialRequestSectionContentV2(Modifier, true, viewModel, true, args) {}
                }
            }
            // Lets the first composition settle before the semantics trees are searched.
            idle()
            // Returns the first merged node, across all roots, whose Text includes exactly the
            // given string. It throws NoSuchElementException when there is none.
            fun node(text: String) = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

            // config[...] throws if the node has no click action; action!! fails if the action has
            // no lambda.
            node("Add a special request").config[SemanticsActions.OnClick].action!!.invoke()
            idle()
            // single() requires exactly one editable node on screen, the "bed" field. Zero or two
            // such nodes fail here.
            roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .single { it.config.getOrNull(SemanticsActions.SetText) != null }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("King"))
            idle()
            // Save is looked up only after idle, because the button exists only once the form is
            // shown.
            node("Save").config[SemanticsActions.OnClick].action!!.invoke()
            idle()

            // The view model keeps the entered values as a map from field key to a list of values.
            assertEquals(mapOf("bed" to listOf("King")), viewModel.formExperimentsFlow().value)
            // Each event is flattened to "name module product". An empty product leaves a trailing
            // space, as in the first two expected strings.
            val events = tracked.map { "${it.eventName} ${it.module} ${it.product}" }
            // Only the first two events are checked for order: the sheet opening comes before the
            // form being presented.
            assertEquals(listOf("side_sheet_opened special_request ", "form_presented special_request "), events.take(2))
            // The close event only has to appear somewhere in the list. On failure, the message
            // prints the whole list.
            assertTrue(events.toString(), "side_sheet_closed special_request save_button" in events)
            // The sheet is closed again: no field is left on the screen.
            assertEquals(0, roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .count { it.config.getOrNull(SemanticsActions.SetText) != null })
        } finally {
            // Runs even when an assertion fails, so the static callback never outlives this test.
            ViewRootForTest.onViewCreatedCallback = null
        }
    }

    /**
     * Five 100 ms steps advance 500 ms of looper time, enough for the delayed work this test waits
     * on.
     */
    private fun idle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
