/*
 * Builds a SessionViewModel from real state stores, a real reducer, message sender, subscriber and
 * session initializer, with only the history client, HTTP endpoint and telemetry stubbed. It
 * drives the view model through AgentEventSubscriber callbacks and checks three paths. Starting a
 * run marks the session busy, and an abort on screen unload records the run id and reason, clears
 * loading and logs one telemetry event. A failed history load leaves the provider state
 * uninitialized with an error message. Activity snapshots are patched by later deltas with the
 * same message id, and a delta for an unknown id sets an error state.
 */
package agent

import agui.CCUIAgent
import ccui.provider.state.CCUIMessageState
import ccui.provider.state.ComponentMap
import ccui.provider.state.ComponentMapReducer
import ccui.provider.state.ProviderState
import ccui.provider.state.TelemetryStateObserver
import com.agui.client.agent.AgentEventParams
import com.agui.client.agent.AgentSubscriberParams
import com.agui.core.types.ActivityDeltaEvent
import com.agui.core.types.ActivityMessage
import com.agui.core.types.ActivitySnapshotEvent
import com.agui.core.types.RunAgentInput
import com.eg.calnovan.providers.TelemetryProvider
import concurrency.CloseableScope
import cos.CosClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import providers.ClientInfoProvider
import session.AbortReason
import statemanagement.StateStore
import store.StateUpdater
import telemetry.TelemetryEvent

class SessionViewModelTest {
    private val providerState = StateStore<ProviderState>(ProviderState.Uninitialized())
    private val messageState = StateStore(CCUIMessageState())
    private val components = StateStore(ComponentMap())
    private val agent = StateStore<CCUIAgent?>(null)
    /**
     * Records event names from both logging paths, so the abort test can check exactly which
     * events were sent.
     */
    private val telemetry = object : TelemetryProvider {
        val events = mutableListOf<String>()
        override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) {
            events += event.name
        }
        override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) {
            events += event.name
        }
    }
    /**
     * The subscriber writes to the same stores that the view model reads, so events fed to it show
     * up in the view model's flows.
     */
    private val subscriber = AgentEventSubscriber(providerState, messageState, components)
    private val viewModel = SessionViewModel(
        providerState,
        messageState,
        CloseableScope(SupervisorJob() + Dispatchers.Unconfined),
        StateUpdater(components, ComponentMapReducer()),
        MessageSender(messageState, agent, components, providerState, telemetry),
        CCUISessionInitializer(
            cosClient = object : CosClient {
                // Any history request fails at once, which the history test relies on to reach its
                // error path.
                override suspend fun initializeSession(
                    request: agent.conversation.ConversationInitializationRequest,
                    headers: Map<String, String>,
                ) = error("no history in this test")
            },
            httpClient = OkHttpClient(),
            clientInfoProvider = object : ClientInfoProvider {
                // No server is expected at this local port.
                override val pointOfSaleUrl = "http://127.0.0.1:9"
            },
            componentRegistry = components,
            agentSubscriber = subscriber,
            aguiClient = agent,
            state = providerState,
            messages = messageState,
        ),
        TelemetryStateObserver(providerState, telemetry),
    )

    @Test
    fun aRunMakesTheSessionBusyAndLeavingTheScreenAbortsIt() = runBlocking {
        assertFalse(viewModel.sessionStatus.value)
        // Without history enabled, the session reads as ready as soon as this call returns.
        viewModel.initializeSession(AgentConversationInitializationConfig("compare"), "context")
        assertTrue(viewModel.sessionStatus.value)

        // The run input uses the session id now held in the provider state, so the run belongs to
        // this session.
        val input = RunAgentInput(providerState.value.sessionId, "run-1", emptyList(), JsonObject(emptyMap()))
        subscriber.onRunInitialized(AgentSubscriberParams(emptyList(), input))
        assertTrue(viewModel.isLoading.value)

        // Leaving the screen while the run is active turns the provider state into Aborted.
        viewModel.dispatchReason(AbortReason.SCREEN_UNLOAD)

        val aborted = providerState.value as ProviderState.Aborted
        assertEquals("run-1", aborted.runId)
        assertEquals(AbortReason.SCREEN_UNLOAD, aborted.reason)
        assertFalse(viewModel.isLoading.value)
        // Exactly one telemetry event, and only this one, is logged during the whole test.
        assertEquals(listOf("REQUEST_ABORTED"), telemetry.events)
    }

    @Test
    fun aFailedHistoryLoadLeavesTheSessionUninitializedWithItsError() = runBlocking {
        viewModel.initializeSession(AgentConversationInitializationConfig("compare", enableConversationHistory = true), "context")
        // The failure state is polled every 10 ms for up to 5 seconds until the uninitialized
        // state carries an error message; a failed cast here would mean a different state was
        // reached.
        withTimeout(5_000) {
            while ((providerState.value as ProviderState.Uninitialized).initializerErrorMessage == null) delay(10)
        }
        assertFalse(viewModel.sessionStatus.value)
    }

    @Test
    fun anActivityDeltaPatchesItsSnapshotAndADeltaWithoutOneIsAnError() = runBlocking {
        viewModel.initializeSession(AgentConversationInitializationConfig("compare"), "context")
        val input = RunAgentInput(providerState.value.sessionId, "run-1", emptyList(), JsonObject(emptyMap()))
        // The snapshot's messages become the list passed in with the delta, which is where the
        // subscriber looks for message m1.
        val snapshot = subscriber.onEvent(
            AgentEventParams(ActivitySnapshotEvent("m1", "CARD", Json.parseToJsonElement("""{"title":"a"}""")), emptyList(), input)
        )!!.messages!!
        val patched = subscriber.onEvent(
            AgentEventParams(ActivityDeltaEvent("m1", Json.parseToJsonElement("""[{"op":"replace","path":"/title","value":"b"}]""")), snapshot, input)
        )!!.messages!!

        // Replacing /title turns the snapshot's content from title a into title b, and the list
        // still holds one message.
        assertEquals(Json.parseToJsonElement("""{"title":"b"}"""), (patched.single() as ActivityMessage).content)

        // No message has the id other, so the delta cannot be applied and the provider state
        // becomes an error naming that event.
        subscriber.onEvent(AgentEventParams(ActivityDeltaEvent("other", Json.parseToJsonElement("[]")), patched, input))
        assertEquals(
            ccui.provider.event.ProviderEvent.NO_MESSAGE_FOR_ACTIVITY_DELTA,
            (providerState.value as ProviderState.Error).event
        )
    }
}
