/*
 * Renders the checkout confirmation screenshot sharing under Robolectric, with fakes for the
 * screenshot source, the banner provider and the checkout session, and checks what one screenshot
 * leads to. The render helper gathers every Compose view root through a global creation callback
 * and fires one screenshot into a replaying shared flow. It then lets the test act on the
 * semantics nodes and reports which banner messages remain. The first test taps Share and expects
 * exactly one share action built from the trip URL, with the banner gone afterwards. The second
 * passes no trip URL and expects no banner and no share.
 */
package confirmation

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
import app.content.LineOfBusiness
import app.content.LineOfBusiness2
import app.content.ShareSource
import app.socialshare.SocialShareActionArgument
import com.apollographql.apollo3.api.Optional
import com.eg.zenlatro.appgrowth.share.R
import graphqltypes.ShareData
import graphqltypes.ShareKind
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sharebanner.AncillaryRequest
import sharebanner.ErrorRenderers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CheckoutConfirmationScreenshotSharingTest {

    /**
     * replay = 1 keeps the emitted screenshot, so a collector that subscribes after tryEmit still
     * receives it. Without replay, tryEmit with no collector would drop the value.
     */
    private val screenshots = MutableSharedFlow<Unit>(replay = 1)
    private val detector = object : AncillaryRequest {
        override val screenshots = this@CheckoutConfirmationScreenshotSharingTest.screenshots
    }
    /**
     * Records each experiment id the composable asks about. isBannerEnabled answers true for every
     * id, so the experiment gate never holds the banner back.
     */
    private val askedExperiments = mutableListOf<String>()
    private val shared = mutableListOf<SocialShareActionArgument>()
    private val provider = object : ErrorRenderers {
        override fun isBannerEnabled(experimentId: String): Boolean {
            askedExperiments += experimentId
            return true
        }

        override fun share(action: SocialShareActionArgument) {
            shared += action
        }
    }
    /**
     * Fake session supplied through LocalCheckoutContext. Its LODGING line of business shows up as
     * LineOfBusiness2.LODGING in the expected share action.
     */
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
    fun aScreenshotBringsUpTheBannerWhoseShareSharesTheTrip() {
        val texts = render("https://www.example.com/trips/abc") { nodes ->
            val share = nodes.firstOrNull { it.hasText(getString(R.string.share_banner_share)) }
                ?: error("no share button among ${nodes.map { it.config.getOrNull(SemanticsProperties.Text) }}")
            // Invoking the OnClick semantics action runs the button's click lambda directly, as a
            // tap would.
            share.config[SemanticsActions.OnClick].action!!.invoke()
        }
        assertTrue(askedExperiments.all { it == "ScreenshotSharingCheckoutConfirmation" })
        assertEquals(
            listOf(
                SocialShareActionArgument(
                    lineOfBusiness = LineOfBusiness2.LODGING,
                    contextInput = ShareData(Optional.present("https://www.example.com/trips/abc")),
                    shareKey = ShareKind.TRIP_INVITE,
                    spoeContext = "app.Checkout.Confirmation",
                    shareSource = ShareSource.SCREENSHOT,
                )
            ),
            shared
        )
        // The share takes the banner down.
        assertEquals(emptyList<String>(), texts)
    }

    @Test
    fun withoutATripUrlNoBannerComesUp() {
        render(null) { nodes -> assertTrue(nodes.none { it.hasText(getString(R.string.share_banner_message)) }) }
        assertEquals(emptyList<SocialShareActionArgument>(), shared)
    }

    /**
     * Draws the screenshot sharing for [tripUrl], takes a screenshot, hands [afterScreenshot] the
     * semantics nodes, and gives back the banner texts left afterwards.
     */
    private fun render(tripUrl: String?, afterScreenshot: ComponentActivity.(List<SemanticsNode>) -> Unit): List<String> {
        val roots = mutableListOf<ViewRootForTest>()
        // Collects each Compose view root as it is created, so the banner is searched across all
        // of them. The callback is global, which is why finally resets it.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                CompositionLocalProvider(LocalCheckoutContext provides session) {
                    CheckoutConfirmationScreenshotSharing(
                        tripUrl = tripUrl,
                        screenshotDetector = detector,
                        shareBannerProvider = provider,
                    )
                }
            }
            // The first idle runs the initial composition and its effects. The second lets the
            // emitted screenshot recompose the screen before the nodes are read.
            idle()
            screenshots.tryEmit(Unit)
            idle()
            activity.afterScreenshot(nodes(roots))
            idle()
            val message = activity.getString(R.string.share_banner_message)
            // Each remaining node that carries the banner message adds one copy of the message, so
            // an empty list means the banner is no longer shown.
            return nodes(roots).filter { it.hasText(message) }.map { message }
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
    }

    private fun nodes(roots: List<ViewRootForTest>) =
        roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun SemanticsNode.hasText(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    private fun idle() {
        // Ten steps of 100 ms move the main looper clock one second in total, running delayed
        // posts that fall within that window.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }
}
