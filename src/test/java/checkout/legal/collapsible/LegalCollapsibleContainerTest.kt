/*
 * Renders the collapsible legal container for a lodging session against a local stub GraphQL
 * server, and checks that it starts folded and opens its paragraphs on a click. SharedUI is
 * pointed at the server's /graphql endpoint. Every Compose view root is collected through
 * ViewRootForTest.onViewCreatedCallback, so semantics nodes can be searched without a compose test
 * rule. Content arrives from the server asynchronously, so awaitNode polls by sleeping and
 * advancing the main looper. The callback and the server are reset in finally, so a failed
 * assertion does not leak them into later tests.
 */
package checkout.legal.collapsible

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
import app.content.ContextInput2
import app.content.LineOfBusiness2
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LegalCollapsibleContainerTest {

    /**
     * Holds every root created while the callback is set, so nodes() searches content in every
     * window, not just the activity's own.
     */
    private val roots = mutableListOf<ViewRootForTest>()

    @Test
    fun theSessionsSectionShowsFoldedAndATapOpensItsParagraphs() {
        // The URL is read from the running server rather than fixed here, so the endpoint given to
        // SharedUI always matches the port in use.
        val server = StartServer(0).start()
        SharedUI.initialize(
            contextInputProvider = object : ContextInputProvider {
                override fun contextInput() = ContextInput2()
            },
            experienceApiProvider = object : ExperienceApiProvider {
                override fun serverUrl() = server.url + "/graphql"
            },
            applicationContext = RuntimeEnvironment.getApplication(),
        )
        // Must be set before setContent so the activity's root is recorded; if it is set later,
        // roots stays empty and every awaitNode fails after its 100 polls.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                SharedUI.SharedUICompositionLocalProvider {
                    LegalCollapsibleContainer(sessionId = "checkout-2", modifier = Modifier, lineOfBusiness = LineOfBusiness2.LODGING, buildVariant = "release")
                }
            }
            // Waiting for the heading proves the response has been applied, so the zero count
            // below means "folded" and not merely "not loaded yet".
            awaitNode("Read this before you book.")
            assertEquals(0, texts().count { it == "Your stay runs from 2030-07-20 to 2030-07-24." })
            // The expected tag contains LODGING and release, the same values passed to the
            // container; the click runs the semantics action directly instead of sending a touch
            // event.
            nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "LegalCollapsible_LODGING_release" }
                .config[SemanticsActions.OnClick].action!!.invoke()
            awaitNode("Your stay runs from 2030-07-20 to 2030-07-24.")
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
            server.stop()
        }
    }

    /**
     * Unmerged nodes keep each text node separate instead of folding it into its clickable parent.
     */
    private fun nodes(): List<SemanticsNode> = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    private fun texts() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Up to 100 rounds of idle(), each sleeping 20 ms, so it gives up after at least two seconds
     * of real time.
     */
    private fun awaitNode(text: String): SemanticsNode {
        repeat(100) {
            idle()
            nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }?.let { return it }
        }
        throw AssertionError("no node with the text $text")
    }

    private fun idle() {
        // The sleep gives the server's response time to arrive off the main thread; idleFor then
        // runs main-looper tasks due within the next 100 ms of simulated time.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
