/*
 * Tests ConversationDetailsViewModel's send flow through an Apollo client whose fake transport
 * records each send mutation, waits on an optional gate, then either throws a network error or
 * answers with the message stored under id m-9. Each view model starts with the single message
 * m-1, which every send replies to. The tests read the message list and statuses, tracked event
 * names, logged telemetry messages and refresh events on the shared signal bus, idling the main
 * looper so the view model's work runs.
 */
package com.eg.zenlatro.fenronix.legacy.viewmodel

import android.os.Looper
import app.content.ContextInput2
import app.conversation.analytics.ConversationDetailsAnalytics
import app.conversation.analytics.ConversationDetailsPage
import app.conversation.events.ConversationRefreshEvent
import app.conversation.model.MessageModel
import app.graphql.fragment.ConversationSettings
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.NetworkTransport
import com.bex.graphqlmodels.FenroNixConversationViewQuery
import com.bex.graphqlmodels.FenroNixSendMessageMutation
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.clickstream.Event
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scopes.Navigator
import signals.DefaultSignalProvider
import telemetry.TelemetryEvent
import tracking.Tracking

@RunWith(RobolectricTestRunner::class)
class ConversationDetailsViewModelTest {

    /**
     * Every mutation the transport receives, in order, including sends that then fail offline.
     */
    private val sent = mutableListOf<FenroNixSendMessageMutation>()
    private val tracked = mutableListOf<String>()
    /**
     * The message entry of each logEvent data map, or null when it has none.
     */
    private val logged = mutableListOf<String?>()
    /**
     * Passed into the view model, so a test can subscribe to the refresh events it posts.
     */
    private val bus = DefaultSignalProvider()

    private val tracking = object : Tracking {
        override fun track(event: Event, serverPayload: String?) = Unit
        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
            tracked += eventName
        }
    }
    private val telemetry = object : TelemetryProvider {
        override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) = Unit
        override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) {
            logged += data["message"]
        }
    }

    /** Answers each send, once [answer] is completed, with the message as stored (under the server's id), or fails it while [offline]. */
    private fun viewModel(offline: () -> Boolean, answer: CompletableDeferred<Unit> = CompletableDeferred(Unit)): ConversationDetailsViewModel {
        val transport = object : NetworkTransport {
            // The cast means only the send mutation can pass through this client; any other
            // operation throws a ClassCastException inside the flow.
            override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> = flow {
                val mutation = request.operation as FenroNixSendMessageMutation
                sent += mutation
                // Holds the answer until the test completes the gate; the default gate is already
                // complete, so those sends answer at once.
                answer.await()
                if (offline()) throw ApolloNetworkException("offline")
                // The server copy has id m-9, yet the first test expects the list to keep the
                // client message id.
                val stored = FenroNixConversationViewQuery.Message("m-9", mutation.text, true, emptyList())
                @Suppress("UNCHECKED_CAST")
                emit(ApolloResponse.Builder(request.operation, request.requestUuid, FenroNixSendMessageMutation.Data(stored) as D).build())
            }

            override fun dispose() = Unit
        }
        return ConversationDetailsViewModel(
            ApolloClient.Builder().networkTransport(transport).build(),
            "c-1",
            ConversationDetailsAnalytics(tracking, ConversationDetailsPage),
            telemetry,
            bus,
        ).apply { setMessages(listOf(MessageModel("m-1", "Is parking free?"))) }
    }

    /**
     * Defaults send a new message, with no id, on the chat action in a writable conversation; a
     * null action passes no SendAction at all.
     */
    private fun ConversationDetailsViewModel.send(text: String, id: String? = null, action: String? = "chat", readOnly: Boolean = false) =
        sendMessage(
            text, id, action?.let { FenroNixConversationViewQuery.SendAction(it) }, ConversationSettings(readOnly, false),
            emptyList(), ContextInput2(), Navigator(), "m-1",
        )

    /**
     * Idles the main looper and checks done, sleeping 20 ms between tries, up to 100 times; it
     * returns quietly if done never holds, leaving the following asserts to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aSentMessageShowsAtOnceThenAsStoredAndTheConversationIsRefreshed() {
        val answer = CompletableDeferred<Unit>()
        val vm = viewModel(offline = { false }, answer)
        val refreshed = mutableListOf<String>()
        val scope = MainScope()
        bus.subscribe(ConversationRefreshEvent::class, scope) { refreshed += it.payload }
        shadowOf(Looper.getMainLooper()).idle()

        vm.send("Yes, thanks")
        // The new message is put first and shows as SENDING while the transport still waits on the
        // gate.
        assertEquals(MessageModel.Status.SENDING, vm.messages.value.first().status)
        answer.complete(Unit)
        idleUntil { refreshed.isNotEmpty() }

        assertEquals(listOf(sent.single().clientMessageId, "m-1"), vm.messages.value.map { it.id })
        assertEquals(MessageModel.Status.SENT, vm.messages.value.first().status)
        assertEquals("chat", sent.single().channel)
        assertEquals("m-1", sent.single().replyToId)
        // The refresh event's payload is the conversation id.
        assertEquals(listOf("c-1"), refreshed)
        assertEquals(listOf("MessageSent"), tracked)
        scope.cancel()
    }

    @Test
    fun aFailedMessageIsMarkedAndSentAgainInItsPlace() {
        // Read by the transport on each send, so setting it to false makes only later sends
        // succeed.
        var offline = true
        val vm = viewModel(offline = { offline })
        vm.send("Late check-in?")
        idleUntil { vm.messages.value.first().status == MessageModel.Status.FAILED }
        assertEquals(listOf("The message was not sent"), logged)
        assertEquals(listOf("MessageSendFailed"), tracked)

        offline = false
        val failedId = vm.messages.value.first().id
        // Passing the failed message's id resends it in place: the list keeps that id first, and
        // both mutations carry it as the client message id.
        vm.send("Late check-in?", failedId)
        idleUntil { vm.messages.value.first().status == MessageModel.Status.SENT }
        assertEquals(listOf(failedId, "m-1"), vm.messages.value.map { it.id })
        assertEquals(listOf(failedId, failedId), sent.map { it.clientMessageId })
    }

    @Test
    fun nothingGoesOutWithoutASendActionOrInAReadOnlyConversation() {
        val vm = viewModel(offline = { false })
        // Neither refused call reaches the transport or changes the list, yet the two together
        // leave two telemetry entries.
        vm.send("Hello", action = null)
        vm.send("Hello", readOnly = true)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<FenroNixSendMessageMutation>(), sent)
        assertEquals(listOf("m-1"), vm.messages.value.map { it.id })
        assertEquals(2, logged.size)
    }
}
