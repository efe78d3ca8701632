/*
 * Checks the jump-to-user-details button composable against two experiment buckets. Under
 * VARIANT1, a click on its tagged node records one tracking event, emits one reset on the booking
 * form's reset flow and turns the top-banner flag off. Under CONTROL, no tagged node is rendered.
 * The test builds a BookingFormViewModel over an in-line CheckoutSession stub and an always-online
 * provider, passes the bucket through the SharedProviders.experimentProvider composition local,
 * and renders and clicks through ComposeHarness. SharedUI has to be initialised before the form is
 * built, which setUp does; tearDown closes any harness still open.
 */
package app.checkout.container

import app.checkout.signal.AuthenticationState
import app.checkout.signal.BookingFormViewModel
import app.checkout.signal.CheckoutNavigator
import app.checkout.signal.CheckoutSession
import app.checkout.signal.CheckoutTracker
import app.checkout.signal.ListingsHeaderArgs
import app.checkout.signal.OnlineStatusProvider
import app.content.LineOfBusiness
import app.providers.SharedProviders
import androidx.compose.runtime.CompositionLocalProvider
import experimentation.Variant
import experiments.ExperimentProvider
import experiments.ExperimentResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import provider.ContextInputProvider
import providers.ExperienceApiProvider
import sharedui.SharedUI
import telemetry.TelemetryEvent
import com.eg.calnovan.providers.TelemetryProvider
import app.content.ContextInput2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness
import vallato.DatadogTracker

@RunWith(RobolectricTestRunner::class)
class RenderJumpToUserDetailsButtonTest {

    /**
     * Only the members the form and the button read carry values; checkoutFlow and navigator
     * throw, so the test fails loudly if either is reached. lineOfBusiness takes the first enum
     * constant, and the expected event text reads its name back, so the test does not depend on
     * which constant that is.
     */
    private val session = object : CheckoutSession {
        override val checkoutSessionId: String? = "cs-1"
        override val lineOfBusiness = LineOfBusiness.values().first()
        override val domainUrl = ""
        override val isSessionActive = true
        override val checkoutFlow: ListingsHeaderArgs get() = throw UnsupportedOperationException()
        override var sessionToken: String? = null
        // A fresh flow holding null on every call, so no authentication state is ever delivered.
        override fun observeState(): StateFlow<AuthenticationState?> = MutableStateFlow(null)
        override val navigator: CheckoutNavigator get() = throw UnsupportedOperationException()
        override val sessionId: String? = null
        override fun startSession(sessionId: String?, sessionToken: String?, tripId: String?, lineOfBusinessDomain: LineOfBusiness, legacyUrl: String?) {}
        override val tripId: String? = null
    }

    /**
     * Always reports online, so any online check the form makes passes.
     */
    private val online = object : OnlineStatusProvider {
        override fun isOnline(): StateFlow<Boolean> = MutableStateFlow(true)
    }

    /**
     * Every experiment id resolves to the given variant and is echoed back in the result, so one
     * provider decides whichever experiment the button consults.
     */
    private fun bucket(variant: Variant) = object : ExperimentProvider {
        override fun resolveExperimentAndLog(experimentId: String) = ExperimentResult(variant, experimentId)
    }

    @Before
    fun setUp() {
        // Runs before each test because the form and the button depend on SharedUI; the telemetry
        // provider drops everything, so the assertions read events from the harness instead.
        SharedUI.initialize(
            contextInputProvider = object : ContextInputProvider {
                override fun contextInput() = ContextInput2()
            },
            experienceApiProvider = object : ExperienceApiProvider {
                override fun serverUrl() = "http://127.0.0.1:1/graphql"
            },
            telemetryProvider = object : TelemetryProvider {
                override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) {}
                override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) {}
            },
            applicationContext = RuntimeEnvironment.getApplication(),
        )
    }

    /**
     * Also releases `control`, which the test itself never closes.
     */
    @After
    fun tearDown() = ComposeHarness.closeAll()

    @Test
    fun aTapTracksTheJumpResetsTheFormAndHidesTheTopBannerAndTheControlBucketShowsNoButton() {
        // One form is shared by both renders, so the CONTROL render starts from the state the
        // click left behind.
        val form = BookingFormViewModel(session, DatadogTracker(), CheckoutTracker(), online)
        var resets = 0
        // The Unconfined dispatcher starts the collector at once on the calling thread, so it is
        // already listening before the click and each reset is counted without idling anything.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { form.getResetFlow().collect { resets++ } }
        // Set to true first so the later false shows the click cleared it, not that it started
        // false.
        form.setTopBannerVisibleState(true)
        val harness = ComposeHarness().show {
            CompositionLocalProvider(SharedProviders.experimentProvider provides bucket(Variant.VARIANT1)) {
                RenderJumpToUserDetailsButton(checkoutContext = session, bookingForm = form, show = true, isBottomSheetVisible = false)
            }
        }

        harness.clickTag("jumpToUserDetailsButton")

        // The harness records each tracked event as one space-separated string: here the event
        // name, the session's line-of-business name and a last field that is null in this render.
        assertEquals(listOf("JumpToUserDetailsSelected ${session.lineOfBusiness.name} null"), harness.events)
        assertEquals(1, resets)
        assertEquals(false, form.getTopBannerVisibleFlow().value)
        // Stopping the collector and the first harness keeps the first render's resets and events
        // apart from the CONTROL render.
        collecting.cancel()
        harness.close()

        // Same form and arguments as above; only the experiment variant differs.
        val control = ComposeHarness().show {
            CompositionLocalProvider(SharedProviders.experimentProvider provides bucket(Variant.CONTROL)) {
                RenderJumpToUserDetailsButton(checkoutContext = session, bookingForm = form, show = true, isBottomSheetVisible = false)
            }
        }
        // No test tags are exposed at all, so the tagged button is absent under CONTROL rather
        // than merely hidden.
        assertEquals(emptyList<String>(), control.tags())
    }
}
