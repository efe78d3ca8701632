/*
 * Renders the promotions container for an authenticated session with the gift card experiment on,
 * and walks it. Opening the entry link offers both a gift card and a coupon. An invalid coupon
 * code shows an error message naming the code. A valid code produces one toast and closes the
 * entry sheet. The session fake is provided through CheckoutContextLocal and carries the same
 * session id and token passed to the composable. The helpers search nodes of every window, click
 * through the OnClick action and type by invoking the one SetText action on screen.
 */
package checkout.promotions.ui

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
import androidx.compose.ui.text.AnnotatedString
import app.checkout.signal.AuthenticationState
import app.checkout.signal.CheckoutContextLocal
import app.checkout.signal.CheckoutNavigator
import app.checkout.signal.CheckoutSession
import app.checkout.signal.ListingsHeaderArgs
import app.content.ContextInput2
import app.content.LineOfBusiness
import com.norbevia.android.stubserver.StartServer
import experimentation.Variant
import experiments.ExperimentKey
import experiments.ExperimentProvider
import experiments.ExperimentResult
import kotlinx.coroutines.flow.MutableSharedFlow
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DalbeTorContainerTest {

    /**
     * Nearly every member is a fixed value. observeState returns a new flow on each call that
     * holds AUTHENTICATED, and startSession does nothing.
     */
    private val session = object : CheckoutSession {
        override val checkoutSessionId: String? = "checkout-1"
        override val lineOfBusiness = LineOfBusiness.LODGING
        override val domainUrl = ""
        override val isSessionActive = true
        override val checkoutFlow = object : ListingsHeaderArgs {}
        override var sessionToken: String? = "token-1"
        override fun observeState() = MutableStateFlow<AuthenticationState?>(AuthenticationState.AUTHENTICATED)
        override val navigator = object : CheckoutNavigator {}
        override val sessionId: String? = "checkout-1"
        override fun startSession(sessionId: String?, sessionToken: String?, tripId: String?, lineOfBusinessDomain: LineOfBusiness, legacyUrl: String?) = Unit
        override val tripId: String? = null
    }

    /**
     * Filled through the view-created callback, so the coupon sheet's window is searched along
     * with the activity.
     */
    private val roots = mutableListOf<ViewRootForTest>()

    @Test
    fun theLinkOffersBothKindsAndACouponIsAppliedThroughTheServerOnlyWhenItsCodeIsValid() {
        val server = StartServer(0).start()
        SharedUI.initialize(
            contextInputProvider = object : ContextInputProvider {
                override fun contextInput() = ContextInput2()
            },
            experienceApiProvider = object : ExperienceApiProvider {
                override fun serverUrl() = server.url + "/graphql"
            },
            // Gift cards are on; every other experiment stays in its control.
            experimentProvider = object : ExperimentProvider {
                override fun resolveExperimentAndLog(experimentId: String) =
                    ExperimentResult(if (experimentId == ExperimentKey.CHECKOUT_GIFT_CARD.id) Variant.VARIANT1 else Variant.CONTROL)
            },
            applicationContext = RuntimeEnvironment.getApplication(),
        )
        val toasts = mutableListOf<String>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                SharedUI.SharedUICompositionLocalProvider {
                    CompositionLocalProvider(CheckoutContextLocal provides session) {
                        DalbeTorContainer(
                            sessionId = "checkout-1",
                            modifier = Modifier,
                            sessionToken = "token-1",
                            lineOfBusiness = LineOfBusiness.LODGING,
                            onSignInLinkClick = {},
                            onShowToast = { toasts += it },
                            inboundFlow = MutableSharedFlow(extraBufferCapacity = 8),
                            isCompactCheckoutEnabled = false,
                            toggleLoadingSpinnerState = {},
                        )
                    }
                }
            }
            // The gift card option is only awaited, not clicked. Its presence depends on the
            // experiment provider above returning VARIANT1 for that key.
            awaitNode("Add a coupon or gift card").click()
            awaitNode("Apply a gift card")
            awaitNode("Apply a coupon").click()

            // The first code is expected to be rejected: the error text quotes it back, and the
            // later toast assertion shows it produced no toast.
            enterCode("nope")
            awaitNode("Apply").click()
            awaitNode("Coupon nope is not valid")

            enterCode("SUMMER10")
            awaitNode("Apply").click()
            // Waits up to 100 rounds for onShowToast. The list must then hold exactly the one
            // success message.
            repeat(100) { if (toasts.isEmpty()) idle() }
            assertEquals(listOf("Coupon applied: 10% off your stay"), toasts)
            // The applied coupon closed its sheet: no field is left on the screen.
            assertEquals(0, nodes().count { it.config.getOrNull(SemanticsActions.SetText) != null })
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
            server.stop()
        }
    }

    private fun nodes(): List<SemanticsNode> = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Each round idles before searching. The first node whose text list has an exact match is
     * returned, and after 100 rounds an AssertionError names the text.
     */
    private fun awaitNode(text: String): SemanticsNode {
        repeat(100) {
            idle()
            nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
                ?.let { return it }
        }
        throw AssertionError("no node with the text $text")
    }

    /**
     * Fails with an exception when the node has no OnClick action, since the configuration lookup
     * is not optional.
     */
    private fun SemanticsNode.click() {
        config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun enterCode(code: String) {
        // Waits up to 100 rounds for a text field to appear. single then throws if the screen
        // shows no field or more than one.
        repeat(100) { if (nodes().none { it.config.getOrNull(SemanticsActions.SetText) != null }) idle() }
        nodes().single { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
        // The trailing idle lets the new text recompose before the Apply button is clicked.
        idle()
    }

    private fun idle() {
        // The real sleep gives server responses time to arrive before the main looper runs 100 ms
        // of fake time.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
