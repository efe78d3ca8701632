/*
 * Drives the message module inside a Robolectric activity, backed by the local stub server, and
 * checks two paths. Clicking the module's button first runs the scroll callback and then the
 * button callback. Publishing a module-selected signal for insurance then makes the module show
 * its insurance message. A fake tracking turns each schema event into a string of its name,
 * message id and component text. The view-created callback collects every window's semantics root,
 * so the helpers can search all windows, idling the main looper between searches.
 */
package checkout.messagemodule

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
import app.checkout.signal.ModuleSelectedSignal
import app.content.ContextInput2
import app.content.LineOfBusiness
import app.content.MmLocation
import app.providers.LocalSignalProvider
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
import signals.EgSignalProvider
import sharedui.SharedUI
import tracking.Tracking
import tracking.TrackingProvider
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewMessageModuleTest {

    /**
     * The view-created callback set in the test fills this list with every compose root created
     * while it is set, so windows other than the activity's own are searched too.
     */
    private val roots = mutableListOf<ViewRootForTest>()

    @Test
    fun theCouponMessagesButtonBringsItsModuleIntoViewThenActsAndAChosenTripItemAddsItsMessage() {
        val server = StartServer(0).start()
        val tracked = mutableListOf<String>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
            @Deprecated("Definition deprecated.")
            override fun trackEvent(event: com.eg.clickstream.schema_v5.Event, pageName: String?, serverPayload: String?) {
                // The cast fails the test with a ClassCastException for any other schema event.
                // listOfNotNull drops a missing id or text, so an event without component text
                // yields only two words.
                val message = event as MessageModuleEvent
                tracked += listOfNotNull(message.eventName, message.messageId, message.componentText).joinToString(" ")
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
        val steps = mutableListOf<String>()
        // Captured during composition so the test can publish a signal from outside the
        // composable; it stays null until the first composition has run.
        var signals: EgSignalProvider? = null
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                SharedUI.SharedUICompositionLocalProvider {
                    signals = LocalSignalProvider.current
                    NewMessageModule(
                        modifier = Modifier,
                        checkoutSessionId = "checkout-1",
                        mmLocation = MmLocation.COUPON_IN_MODULE,
                        isVisible = true,
                        lineOfBusiness = LineOfBusiness.LODGING,
                        viewModel = Container(),
                        onButtonClick = { action, isError -> steps += "$action $isError" },
                        scrollToContainerModule = { steps += "scrolled"; true },
                    )
                }
            }
            awaitNode("Remove OneKeyCash").config[SemanticsActions.OnClick].action!!.invoke()
            // Polls up to 20 rounds, each 20 ms of real sleep plus 100 ms of looper time, until
            // both the scroll callback and the button callback have recorded a step.
            repeat(20) { if (steps.size < 2) idle() }
            signals!!.publish(ModuleSelectedSignal("insurance", null))
            awaitNode("Your insurance is added to this trip.")
        } finally {
            // Cleared in finally so later roots are not added to this list. The server is stopped
            // even when a node is never found.
            ViewRootForTest.onViewCreatedCallback = null
            server.stop()
        }
        // Order matters: the scroll callback, which returns true, runs before the button callback,
        // which reports the action name and false for isError.
        assertEquals(listOf("scrolled", "loyalty_burn false"), steps)
        // Only the first two events are checked, the presented event and the button selection.
        // Anything tracked after the insurance signal does not affect this assertion.
        assertEquals(
            listOf("message_module.presented m-coupon", "message_module_button.selected m-coupon Remove OneKeyCash"),
            tracked.take(2),
        )
    }

    /**
     * Merged semantics put a button's child text on the clickable node itself, so callers can take
     * the OnClick action straight from the node matched by text.
     */
    private fun nodes(): List<SemanticsNode> = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Each of the 100 rounds idles first and then searches for an exact text match. The wait is
     * therefore bounded at roughly 100 rounds before the AssertionError.
     */
    private fun awaitNode(text: String): SemanticsNode {
        repeat(100) {
            idle()
            nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }?.let { return it }
        }
        throw AssertionError("no node with the text $text")
    }

    private fun idle() {
        // The real sleep gives work off the main thread, such as stub server responses, time to
        // arrive. idleFor then runs main-looper tasks due within the next 100 ms of fake time.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
