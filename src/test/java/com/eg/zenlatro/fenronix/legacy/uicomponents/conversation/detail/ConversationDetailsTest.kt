/*
 * Drives the ConversationDetails composable in a Robolectric activity against a local StartServer,
 * with the conversation loaded through a real Apollo client. The loaded data sits in a
 * MutableState that the reload callback refills from the server, so a send that triggers a reload
 * shows the server's stored copy. View roots are gathered through the static ViewRootForTest hook
 * and searched as semantics nodes, and telemetry events collect in logged. The test types and
 * sends a message, waits for one reload, then swaps in an error response and checks its logged
 * error.
 */
package com.eg.zenlatro.fenronix.legacy.uicomponents.conversation.detail

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.content.ContextInput2
import app.conversation.AttachmentViewModelFactory
import app.graphql.EGError
import app.graphql.Response2
import app.providers.SharedProviders
import callbacks.FetchCallback
import com.apollographql.apollo3.ApolloClient
import com.bex.graphqlmodels.FenroNixConversationViewQuery
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.calnovan.services.FetchStrategy
import com.eg.clickstream.Event
import com.norbevia.android.stubserver.StartServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import provider.ContextInputProvider
import signals.DefaultSignalProvider
import telemetry.TelemetryEvent
import tracking.Tracking
import tracking.TrackingProvider
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConversationDetailsTest {

    /**
     * Every Compose view root created while the hook is set; nodes() searches all of them, not
     * only the activity's main one.
     */
    private val roots = mutableListOf<ViewRootForTest>()
    /**
     * Each data map passed to the telemetry fake's logEvent, in call order; the assertions pick
     * out the success and error keys.
     */
    private val logged = mutableListOf<Map<String, String?>>()

    @Test
    fun theServersMessagesShowAndASentMessageIsStoredAndReloadsTheConversation() {
        val server = StartServer(0).start()
        val client = ApolloClient.Builder().serverUrl(server.url + "/graphql").build()
        // Runs the conversation query synchronously for the first state and for every reload, so
        // each reload fetches from the server again; the !! fails the test if the answer has no
        // data.
        val load = { runBlocking { client.query(FenroNixConversationViewQuery(ContextInput2(), "c-1")).execute().data!! } }
        // Assigning to this MutableState recomposes ConversationDetails with the new response.
        val state = mutableStateOf<Response2<FenroNixConversationViewQuery.Data>>(Response2.Success(load()))
        var reloads = 0
        // Counts reloads; both overloads run the same code, so either call form counts once and
        // refetches.
        val reload = object : FetchCallback {
            override fun invoke() {
                reloads++
                state.value = Response2.Success(load())
            }
            override fun invoke(fetchStrategy: FetchStrategy) = invoke()
        }
        // The hook is static, so it is set before setContent to catch the root and cleared in
        // finally so later tests do not keep adding to this list.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                CompositionLocalProvider(
                    SharedProviders.signalProvider provides DefaultSignalProvider(),
                    SharedProviders.telemetryProvider provides telemetry,
                    SharedProviders.trackingProvider provides TrackingProvider { tracking },
                    SharedProviders.apolloClient provides client,
                    SharedProviders.contextInput provides object : ContextInputProvider {
                        override fun contextInput() = ContextInput2()
                    },
                ) {
                    ConversationDetails(state, "c-1", reload, AttachmentViewModelFactory(), SnackbarHostState()) {}
                }
            }
            awaitNode("Yes, in the garage under the hotel.")
            // The only node with a SetText action is the message input; single fails if there is
            // none or more than one.
            nodes().single { it.config.getOrNull(SemanticsActions.SetText) != null }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Is there a lift?"))
            // Lets the typed text recompose before Send is clicked.
            idle()
            awaitNode("Send").let { it.config[SemanticsActions.OnClick].action!!.invoke() }
            // Polls for up to 100 rounds until the reload has run, since the send finishes off the
            // main thread.
            repeat(100) { if (reloads == 0) idle() }
            assertEquals(1, reloads)
            awaitNode("Is there a lift?")
            // The reloaded conversation holds the message as the server stored it, newest first.
            val stored = (state.value as Response2.Success).data.fenroNix.messages.first()
            assertEquals("Is there a lift?" to true, stored.text to stored.outgoing)
            // The telemetry events arrive asynchronously, so wait for at least two before
            // comparing their success values in order.
            repeat(100) { if (logged.size < 2) idle() }
            assertEquals(listOf("2", "3"), logged.mapNotNull { it["success"] })

            // A failed answer logs each of its errors.
            state.value = Response2.Error<FenroNixConversationViewQuery.Data>(null, IllegalStateException("failed"), listOf(EGError("boom", emptyList(), emptyMap(), emptyMap())))
            repeat(100) { if (logged.none { it.containsKey("error") }) idle() }
            assertEquals(listOf("boom"), logged.mapNotNull { it["error"] })
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
            server.stop()
        }
    }

    /**
     * Discards log calls and keeps only the data of logEvent calls.
     */
    private val telemetry = object : TelemetryProvider {
        override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) = Unit
        override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) {
            logged += data
        }
    }

    private val tracking = object : Tracking {
        override fun track(event: Event, serverPayload: String?) = Unit
        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
    }

    /**
     * Merged semantics put a button's text and its click action on one node, which awaitNode and
     * the Send click rely on.
     */
    private fun nodes(): List<SemanticsNode> = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Returns the first node whose text list holds an entry equal to text, idling before each of
     * up to 100 tries, and fails with an AssertionError after that.
     */
    private fun awaitNode(text: String): SemanticsNode {
        repeat(100) {
            idle()
            nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
                ?.let { return it }
        }
        throw AssertionError("no node with the text $text")
    }

    private fun idle() {
        // The real sleep gives work on other threads, such as the network call, time to finish;
        // idleFor then advances the main looper's virtual clock by 100 ms and runs what is due.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
