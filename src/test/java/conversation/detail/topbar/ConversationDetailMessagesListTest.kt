/*
 * Drives the conversation messages list inside a Robolectric activity without a Compose test rule.
 * Each test lets ViewRootForTest's creation hook record every view root, then reads their
 * semantics trees to find texts, the message field and the send button. A mutable Response2 state
 * feeds the list, so writing to it between idle() calls plays out new server answers. Every shared
 * provider is filled with fixed values: no-op tracking and telemetry, an experiment provider that
 * answers CONTROL, and an Apollo client aimed at port 1 of the local host.
 */
package conversation.detail.topbar

import analytics.InboxAnalytics
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.card.actions.InboxAppContext
import app.cards.ErrorModel
import app.cards.TripViewModel
import app.content.ContextInput2
import app.conversation.AttachmentUploader
import app.graphql.Response2
import app.providers.SharedProviders
import callbacks.FetchCallback
import com.apollographql.apollo3.ApolloClient
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.calnovan.services.FetchStrategy
import com.eg.clickstream.Event
import experimentation.Variant
import experiments.ExperimentProvider
import experiments.ExperimentResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import provider.ContextInputProvider
import query.ConversationQuery
import signals.DefaultEgSignalProvider
import signals.DefaultSignalProvider
import telemetry.TelemetryEvent
import tracking.Tracking
import tracking.TrackingProvider
import viewmodel.InboxViewModelFactory
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConversationDetailMessagesListTest {

    /**
     * Context handed to the list. Its view model factory's uploader throws if it is ever called,
     * so a test that starts an attachment upload fails instead of passing quietly.
     */
    private val inboxAppContext = object : InboxAppContext {
        override fun contextInput() = ContextInput2()
        override val isContainers = false
        override val errorModel = ErrorModel("Couldn't load", TripViewModel.NATIVE_ERROR, "icon")
        override val viewModelFactory = InboxViewModelFactory(AttachmentUploader { error("no uploads") })
        override val analytics = object : InboxAnalytics {
            override fun trackImpression(source: InboxAnalytics.Source, analytics: ClientSideAnalytics?) = Unit
            override fun trackClick(source: InboxAnalytics.Source, analytics: ClientSideAnalytics?) = Unit
        }
    }

    /**
     * Discards every event. The tracking provider below returns it, so the list can track without
     * any effect.
     */
    private val noTracking = object : Tracking {
        override fun track(event: Event, serverPayload: String?) = Unit
        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
    }
    /**
     * Discards every log, whether or not it has data, a message or a throwable.
     */
    private val telemetry = object : TelemetryProvider {
        override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) = Unit
        override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) = Unit
    }

    @Test
    fun messagesShowAndATypedMessageJoinsThemWhenSent() {
        // Server answer held as Compose state: one message, m1, plus the message input settings,
        // passed as they stand.
        val state = mutableStateOf<Response2<ConversationQuery.Data>>(
            Response2.SuccessResponse(
                ConversationQuery.Data(
                    ConversationQuery.Conversation(
                        listOf(ConversationQuery.Message("m1", "Hello there", false)),
                        null,
                        ConversationQuery.MessageInput("Message", null, 4, 500, "Send"),
                    )
                )
            )
        )
        // Filled by the hook below. nodes() reads the semantics of every root collected here.
        val roots = mutableListOf<ViewRootForTest>()
        // The hook is global, so from here on it catches every ViewRootForTest the activity
        // creates.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                // Supplies every provider the list reads from SharedProviders. Without these
                // values the composition would have nothing to resolve them to.
                CompositionLocalProvider(
                    SharedProviders.experimentProvider provides object : ExperimentProvider {
                        override fun resolveExperimentAndLog(experimentId: String) = ExperimentResult(Variant.CONTROL)
                    },
                    SharedProviders.contextInput provides object : ContextInputProvider {
                        override fun contextInput() = ContextInput2()
                    },
                    SharedProviders.apolloClient provides ApolloClient.Builder().serverUrl("http://localhost:1/graphql").build(),
                    SharedProviders.signalProvider provides DefaultSignalProvider(),
                    SharedProviders.signalSource provides DefaultEgSignalProvider(),
                    SharedProviders.trackingProvider provides object : TrackingProvider {
                        override fun getTracking(): Tracking = noTracking
                    },
                    SharedProviders.telemetryProvider provides telemetry,
                ) {
                    // Arguments in order: the modifier, the answer state, the string c1, the
                    // context above, a fetch callback that ignores both refetch forms, and a fresh
                    // snackbar host. The trailing lambda is empty.
                    ConversationDetailMessagesList(
                        Modifier,
                        state,
                        "c1",
                        inboxAppContext,
                        object : FetchCallback {
                            override fun invoke(fetchStrategy: FetchStrategy) = Unit
                            override fun invoke() = Unit
                        },
                        SnackbarHostState(),
                    ) {}
                }
            }
            // Lets the first composition and layout finish before any semantics are read.
            idle()

            // The existing message must be on screen before anything is typed.
            assertTrue(nodes(roots).any { it.hasText("Hello there") })
            // The field is found by its test tag. first() throws if no node carries the tag.
            val field = nodes(roots).first { it.config.getOrNull(SemanticsProperties.TestTag) == "MessageTextField" }
            // SetText replaces the field's content the way a user edit would. The spaces around Hi
            // let the final check see whether the sent text is trimmed.
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("  Hi  "))
            // Lets the new text reach the send button before it is clicked, since the click action
            // is read fresh from the tree.
            idle()
            // Invokes the OnClick action directly, with no touch input.
            nodes(roots).first { it.config.getOrNull(SemanticsProperties.TestTag) == "SendMessageButton" }
                .config[SemanticsActions.OnClick].action!!.invoke()
            idle()

            // hasText matches whole strings, so the untrimmed field text never counts. Exactly one
            // node must read Hi: the sent message, shown once.
            assertEquals(1, nodes(roots).count { it.hasText("Hi") })
        } finally {
            // Cleared even when an assertion fails. A hook left set would keep adding views from
            // later tests in the same JVM to this list.
            ViewRootForTest.onViewCreatedCallback = null
        }
    }

    @Test
    fun aConversationWhoseMessagesWereClearedShowsTheNextOnes() {
        // One input setting shared by all three answers below.
        val input = ConversationQuery.MessageInput("Message", null, 4, 500, "Send")
        val state = mutableStateOf<Response2<ConversationQuery.Data>>(Response2.SuccessResponse(ConversationQuery.Data(
            ConversationQuery.Conversation(listOf(ConversationQuery.Message("m1", "Hello there", false)), null, input))))
        val roots = mutableListOf<ViewRootForTest>()
        // Same root-collecting hook as the first test, cleared in its own finally.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
                CompositionLocalProvider(
                    SharedProviders.experimentProvider provides object : ExperimentProvider {
                        override fun resolveExperimentAndLog(experimentId: String) = ExperimentResult(Variant.CONTROL)
                    },
                    SharedProviders.contextInput provides object : ContextInputProvider {
                        override fun contextInput() = ContextInput2()
                    },
                    SharedProviders.apolloClient provides ApolloClient.Builder().serverUrl("http://localhost:1/graphql").build(),
                    SharedProviders.signalProvider provides DefaultSignalProvider(),
                    SharedProviders.signalSource provides DefaultEgSignalProvider(),
                    SharedProviders.trackingProvider provides object : TrackingProvider {
                        override fun getTracking(): Tracking = noTracking
                    },
                    SharedProviders.telemetryProvider provides telemetry,
                ) {
                    ConversationDetailMessagesList(Modifier, state, "c1", inboxAppContext, object : FetchCallback {
                        override fun invoke(fetchStrategy: FetchStrategy) = Unit
                        override fun invoke() = Unit
                    }, SnackbarHostState()) {}
                }
            }
            idle()
            // Emptied after the list was laid out: no scroll to index -1, which would stop the screen.
            state.value = Response2.SuccessResponse(ConversationQuery.Data(ConversationQuery.Conversation(emptyList(), null, input)))
            // Lets the empty answer compose and lay out before the next one arrives.
            idle()
            // A new message arrives after the empty list. The screen must still be running to draw
            // it.
            state.value = Response2.SuccessResponse(ConversationQuery.Data(
                ConversationQuery.Conversation(listOf(ConversationQuery.Message("m2", "Welcome back", false)), null, input)))
            idle()

            // Passes only if the list recovered from being empty and drew the later answer.
            assertTrue(nodes(roots).any { it.hasText("Welcome back") })
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
    }

    /**
     * With mergingEnabled = false, each node stays separate. A text inside a merged button or row
     * is still found as its own node, with its own Text and TestTag.
     */
    private fun nodes(roots: List<ViewRootForTest>) =
        roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    /**
     * Text is a list of AnnotatedString, and only an exact match counts. A node without Text gives
     * false.
     */
    private fun SemanticsNode.hasText(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    /**
     * Ten steps of 100 ms move the main looper's clock one second in all. Each step runs what
     * falls due in it, so delayed posts and the work they queue in turn are done before a check.
     */
    private fun idle() {
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }
}
