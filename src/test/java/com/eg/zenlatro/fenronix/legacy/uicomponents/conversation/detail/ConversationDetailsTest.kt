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
import app.graphql.fragment.ConversationSettings
import app.providers.SharedProviders
import callbacks.FetchCallback
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.network.NetworkTransport
import com.bex.graphqlmodels.FenroNixConversationViewQuery
import com.bex.graphqlmodels.FenroNixSendMessageMutation
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.calnovan.services.FetchStrategy
import com.eg.clickstream.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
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

    private val roots = mutableListOf<ViewRootForTest>()
    private val logged = mutableListOf<Map<String, String?>>()

    private val transport = object : NetworkTransport {
        override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> = flow {
            val mutation = request.operation as FenroNixSendMessageMutation
            val stored = FenroNixConversationViewQuery.Message("m-2", mutation.text, true, emptyList())
            @Suppress("UNCHECKED_CAST")
            emit(ApolloResponse.Builder(request.operation, request.requestUuid, FenroNixSendMessageMutation.Data(stored) as D).build())
        }

        override fun dispose() = Unit
    }

    @Test
    fun theMessagesShowAndASentMessageJoinsThemAndReloadsTheConversation() {
        val fenroNix = FenroNixConversationViewQuery.FenroNix(
            messages = listOf(FenroNixConversationViewQuery.Message("m-1", "Is parking free?", false, emptyList())),
            settings = ConversationSettings(readOnly = false, attachmentsEnabled = false),
            banner = null,
            emptyState = null,
            sendAction = FenroNixConversationViewQuery.SendAction("chat"),
            input = FenroNixConversationViewQuery.Input("Write a message", 500, null),
        )
        val state = mutableStateOf<Response2<FenroNixConversationViewQuery.Data>>(Response2.Success(FenroNixConversationViewQuery.Data(fenroNix)))
        var reloads = 0
        val reload = object : FetchCallback {
            override fun invoke() { reloads++ }
            override fun invoke(fetchStrategy: FetchStrategy) { reloads++ }
        }
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                CompositionLocalProvider(
                    SharedProviders.signalProvider provides DefaultSignalProvider(),
                    SharedProviders.telemetryProvider provides telemetry,
                    SharedProviders.trackingProvider provides TrackingProvider { tracking },
                    SharedProviders.apolloClient provides ApolloClient.Builder().networkTransport(transport).build(),
                    SharedProviders.contextInput provides object : ContextInputProvider {
                        override fun contextInput() = ContextInput2()
                    },
                ) {
                    ConversationDetails(state, "c-1", reload, AttachmentViewModelFactory(), SnackbarHostState()) {}
                }
            }
            awaitNode("Is parking free?")
            nodes().single { it.config.getOrNull(SemanticsActions.SetText) != null }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Yes, on site"))
            idle()
            awaitNode("Send").let { it.config[SemanticsActions.OnClick].action!!.invoke() }
            awaitNode("Yes, on site")
            repeat(100) { if (reloads == 0) idle() }
            assertEquals(1, reloads)
            assertEquals(listOf("1"), logged.mapNotNull { it["success"] })

            // A failed answer logs each of its errors.
            state.value = Response2.Error<FenroNixConversationViewQuery.Data>(null, IllegalStateException("failed"), listOf(EGError("boom", emptyList(), emptyMap(), emptyMap())))
            repeat(100) { if (logged.none { it.containsKey("error") }) idle() }
            assertEquals(listOf("boom"), logged.mapNotNull { it["error"] })
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
    }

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

    private fun nodes(): List<SemanticsNode> = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun awaitNode(text: String): SemanticsNode {
        repeat(100) {
            idle()
            nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
                ?.let { return it }
        }
        throw AssertionError("no node with the text $text")
    }

    private fun idle() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
