/*
 * Tests ProductDetail inside a real ComponentActivity. Each compose root is collected through
 * ViewRootForTest.onViewCreatedCallback so its semantics nodes can be searched. The first test
 * fetches a ProductDetailQuery answer from a local stub server with Apollo and wraps it in a
 * Success state. It then checks the rendered texts, the OpenUrl event from View booking, the
 * status logged to telemetry, and that a published RefreshSignal calls onRefresh once. The second
 * test checks that a Loading state shows a back icon that calls onBack. Each test clears the
 * callback in finally, and the first also stops the server there.
 */
package fenronix.legacy.uicomponents

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.content.ContextInput2
import app.card.actions.FenroNixEvent
import app.graphql.Response2
import app.operations.ProductDetailQuery
import app.providers.SharedProviders
import app.signals.RefreshSignal
import com.apollographql.apollo3.ApolloClient
import com.eg.calnovan.providers.TelemetryProvider
import com.norbevia.android.stubserver.StartServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signals.DefaultSignalProvider
import telemetry.TelemetryEvent
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProductDetailTest {

    /**
     * Every compose view root created while a test runs; nodes() reads semantics from all of them.
     */
    private val roots = mutableListOf<ViewRootForTest>()
    /**
     * The data maps passed to logEvent by the telemetry stub, in call order.
     */
    private val logged = mutableListOf<Map<String, String?>>()

    @Test
    fun theServersProductShowsWithItsBadgeItsButtonOpensTheBookingAndARefreshSignalRefetches() {
        val server = StartServer(0).start()
        val client = ApolloClient.Builder().serverUrl(server.url + "/graphql").build()
        // The query is executed once with blocking before any UI exists, so ProductDetail receives
        // ready data in its state.
        val answer = runBlocking { client.query(ProductDetailQuery(ContextInput2(), "c-1")).execute().data!! }
        val state = mutableStateOf<Response2<ProductDetailQuery.Data>>(Response2.Success(answer))
        val signals = DefaultSignalProvider()
        val events = mutableListOf<FenroNixEvent>()
        var refreshes = 0
        // The callback must be set before setContent, so that the root created for the content is
        // recorded.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                CompositionLocalProvider(
                    SharedProviders.signalProvider provides signals,
                    SharedProviders.telemetryProvider provides telemetry,
                ) {
                    ProductDetail(state, onRefresh = { refreshes++ }, onAction = { events += it })
                }
            }
            // awaitNode polls until each text appears and fails after 100 rounds.
            awaitNode("Lake house by the pier")
            awaitNode("Confirmed")
            awaitNode("View booking").config[SemanticsActions.OnClick].action!!.invoke()
            idle()
            // View booking produces one OpenUrl event carrying the booking path.
            assertEquals(listOf("/trips/r-1"), events.map { (it as FenroNixEvent.OpenUrl).url })
            // The first map logged to telemetry carries the Confirmed status.
            assertEquals("Confirmed", logged.first()["status"])

            signals.publish(RefreshSignal())
            // Idles for up to 100 rounds, stopping early once onRefresh has run.
            repeat(100) { if (refreshes == 0) idle() }
            assertEquals(1, refreshes)
        } finally {
            // Cleared in finally so that a failed assertion does not leave the callback installed,
            // and the server is stopped either way.
            ViewRootForTest.onViewCreatedCallback = null
            server.stop()
        }
    }

    @Test
    fun whileLoadingItsBackIconShowsAndLeaves() {
        var backs = 0
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                CompositionLocalProvider(SharedProviders.signalProvider provides DefaultSignalProvider(), SharedProviders.telemetryProvider provides telemetry) {
                    // The state is Loading with null data, and no onRefresh is passed.
                    ProductDetail(mutableStateOf(Response2.Loading<ProductDetailQuery.Data>(null)), onAction = {}, onBack = { backs++ })
                }
            }
            var icon: SemanticsNode? = null
            // Polls for up to 100 rounds for the LoadingBackIcon tag. If the tag never appears,
            // icon stays null and the next line throws.
            repeat(100) { if (icon == null) { idle(); icon = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "LoadingBackIcon" } } }
            icon!!.config[SemanticsActions.OnClick].action!!.invoke()
            assertEquals(1, backs)
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
    }

    /**
     * Records only the data passed to logEvent, while calls to log are ignored.
     */
    private val telemetry = object : TelemetryProvider {
        override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) = Unit
        override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) {
            logged += data
        }
    }

    /**
     * Uses the merged semantics tree of every recorded root.
     */
    private fun nodes(): List<SemanticsNode> = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Each round idles first, so the search sees the latest frame. The match requires one of the
     * node's texts to equal the string exactly, and after 100 rounds without a match the method
     * throws.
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
     * The real 20 ms sleep gives other threads time to run. idleFor then advances the main
     * looper's clock by 100 ms and runs the tasks due by then.
     */
    private fun idle() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
