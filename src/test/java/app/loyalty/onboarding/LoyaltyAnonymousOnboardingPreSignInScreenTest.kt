/*
 * Renders the pre-sign-in onboarding screen in a Robolectric ComponentActivity, with a recording
 * Tracking supplied through LocalTrackingProvider. It then reads the Compose semantics tree
 * directly to check what is shown and what each click does. Semantics owners are captured through
 * ViewRootForTest.onViewCreatedCallback while the content is set. Each click runs the node's
 * OnClick action and then idles the main looper, so callbacks and tracking land before the
 * assertions. Activities built by a test are kept so the @After step can tear them down.
 */
package app.loyalty.onboarding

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
import app.content.EventType2
import app.providers.LocalTrackingProvider
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.clickstream.Event
import fragments.PreSignInModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tracking.Tracking
import tracking.TrackingProvider
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoyaltyAnonymousOnboardingPreSignInScreenTest {

    /**
     * Every controller built by a test, so closeActivities can pause, stop and destroy each one
     * after the test ends.
     */
    private val activities = mutableListOf<ActivityController<ComponentActivity>>()

    @After
    fun closeActivities() {
        activities.forEach { it.pause().stop().destroy() }
        // Runs whatever the teardown posted to the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each trackEvent call, stored as (eventName, linkName, eventType); properties are dropped, so
     * the assertions compare only these three values.
     */
    private val tracked = mutableListOf<Triple<String, String?, String?>>()

    private val tracking = object : Tracking {
        // Clickstream events are ignored; only named events are recorded.
        override fun track(event: Event, serverPayload: String?) {}

        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
            tracked += Triple(eventName, linkName, eventType)
        }
    }

    /**
     * Advances the main looper in ten steps of 100 ms, one simulated second in all, so delayed
     * composition work and effects get to run.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * Builds an action whose analytics carry the given event name under the link name "primary" or
     * "dismiss", both typed CLICK. A null name leaves that analytics slot null; for example,
     * action(null, "App.Onboarding.Close") has only a dismiss analytics.
     */
    private fun action(primary: String?, dismiss: String?) = PreSignInModel.Action(
        PreSignInModel.ActionFragment(
            primary?.let { PreSignInModel.ActionAnalytics(ClientSideAnalytics("primary", it, EventType2.CLICK)) },
            dismiss?.let { PreSignInModel.ActionAnalytics(ClientSideAnalytics("dismiss", it, EventType2.CLICK)) },
        )
    )

    @Test
    fun theScreenShowsItsTextsTracksItsImpressionAndReportsItsButtons() {
        // Two subtitles are given so the test can check that only the first one is shown.
        val model = PreSignInModel(
            image = PreSignInModel.Image(PreSignInModel.ImageContent("https://example.test/hero.jpg", "Hero")),
            title = "Earn rewards",
            subtitles = listOf("Sign in to save on every stay", "never shown"),
            primaryButton = PreSignInModel.ButtonItem(
                PreSignInModel.ButtonContent(PreSignInModel.Button("Sign in", null)), action("App.Onboarding.SignIn", null)
            ),
            dismissLink = PreSignInModel.LinkItem(
                PreSignInModel.LinkContent(PreSignInModel.Link("Not now", null)), action(null, "App.Onboarding.NotNow")
            ),
            closeButton = PreSignInModel.ButtonItem(
                PreSignInModel.ButtonContent(PreSignInModel.Button(null, PreSignInModel.Icon("Close"))), action(null, "App.Onboarding.Close")
            ),
        )
        var signIns = 0
        var dismissals = 0
        val roots = mutableListOf<ViewRootForTest>()
        // The callback is installed before setContent so the root created for the composition is
        // captured. It is cleared in finally so later tests do not add roots to this list.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { activities += it }.get()
            activity.setContent {
                CompositionLocalProvider(LocalTrackingProvider provides TrackingProvider { tracking }) {
                    LoyaltyAnonymousOnboardingPreSignInScreen(model, onPrimaryClicked = { signIns++ }, onDismissClicked = { dismissals++ })
                }
            }
            idle()
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
        // Merged nodes are used, so a button's label text sits on the clickable node itself.
        fun nodes(): List<SemanticsNode> = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        fun click(text: String) {
            // Clicks the first node whose texts hold the label. first throws if no node matches,
            // and config[OnClick] throws if the node has no click action.
            nodes().first { text in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }

        val texts = nodes().flatMap { it.texts() }
        assertTrue(texts.toString(), texts.containsAll(listOf("Earn rewards", "Sign in to save on every stay", "Sign in", "Not now")))
        assertTrue(texts.toString(), "never shown" !in texts)
        // The impression is the first tracked event: it is sent when the screen shows, before any
        // click.
        assertEquals(Triple("App.LaunchScreen.OnboardingImpression", "Onboarding", "IMPRESSION"), tracked.first())

        click("Sign in")
        assertEquals(1, signIns)
        // The click's event name comes from the primary analytics, together with its link name and
        // the CLICK type.
        assertEquals(Triple("App.Onboarding.SignIn", "primary", "CLICK"), tracked.last())

        click("Not now")
        assertEquals(1, dismissals)
        // The dismiss link reports through the dismiss analytics of its action.
        assertEquals(Triple("App.Onboarding.NotNow", "dismiss", "CLICK"), tracked.last())
    }
}
