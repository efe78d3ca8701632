/*
 * Builds the chat feature's object graph by hand, with no injection framework. Four StateStore
 * holders are created first: the component map, the messages, the provider state (starting
 * Uninitialized) and a nullable agent (starting null). They then go into the reducer-backed
 * updater, the session initializer, the event subscriber, the message sender and the telemetry
 * observer, which share state only when given the same holder instances. Each provide call builds
 * a new object, so callers keep the results to reuse them.
 */
package app.chat.agui

import agent.AgentEventSubscriber
import agent.CCUISessionInitializer
import agent.MessageSender
import agui.CCUIAgent
import ccui.provider.state.CCUIMessageState
import ccui.provider.state.ComponentMap
import ccui.provider.state.ComponentMapReducer
import ccui.provider.state.ProviderState
import ccui.provider.state.TelemetryStateObserver
import providers.ClientInfoProvider
import com.eg.calnovan.providers.TelemetryProvider
import renderer.ComponentRenderer
import cos.CosClient
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import statemanagement.StateStore
import store.StateUpdater

class ChatModule {
    companion object {
        /**
         * Unknown response fields are skipped rather than failing decoding, and this one instance
         * is shared by every CosClient built here.
         */
        private val JSON = Json { ignoreUnknownKeys = true }
    }

    fun provideComponentRegistryHolder(): StateStore<ComponentMap> = StateStore(ComponentMap())

    fun provideMessagesHolder(): StateStore<CCUIMessageState> = StateStore(CCUIMessageState())

    fun provideStateHolder(): StateStore<ProviderState> = StateStore(ProviderState.Uninitialized())

    /**
     * Starts as null, so anything reading this holder must handle having no agent.
     */
    fun provideAgent(): StateStore<CCUIAgent?> = StateStore(null)

    /**
     * Pass the holder from provideComponentRegistryHolder so this reducer updates the map that the
     * subscriber, sender and initializer read.
     */
    fun provideStore(stateHolder: StateStore<ComponentMap>): StateUpdater<ComponentMap, ComponentRenderer> = StateUpdater(
        store = stateHolder,
        reducer = ComponentMapReducer()
    )

    fun provideCosClient(
        okHttpClient: OkHttpClient,
        clientInfoProvider: ClientInfoProvider
    ): CosClient {
        // Retrofit rejects a base URL whose path does not end in a slash, so pointOfSaleUrl must
        // end with one or build() throws.
        val retrofitCosClient = Retrofit.Builder()
            .baseUrl(clientInfoProvider.pointOfSaleUrl)
            .addConverterFactory(
                JSON.asConverterFactory(
                    "application/json; charset=utf-8".toMediaType()
                )
            ).client(okHttpClient)
            .build()

        // The returned proxy sends all requests through the given OkHttpClient.
        return retrofitCosClient.create(CosClient::class.java)
    }

    fun provideChatRepository(
        cosClient: CosClient,
        httpClient: OkHttpClient,
        clientInfoProvider: ClientInfoProvider,
        componentRegistry: StateStore<ComponentMap>,
        agentSubscriber: AgentEventSubscriber,
        aguiClient: StateStore<CCUIAgent?>,
        state: StateStore<ProviderState>,
        messages: StateStore<CCUIMessageState>
    ) = CCUISessionInitializer(
        cosClient = cosClient,
        httpClient = httpClient,
        clientInfoProvider = clientInfoProvider,
        componentRegistry = componentRegistry,
        agentSubscriber = agentSubscriber,
        aguiClient = aguiClient,
        state = state,
        messages = messages
    )

    fun provideAgentSubscriber(
        state: StateStore<ProviderState>,
        messageStateHolder: StateStore<CCUIMessageState>,
        componentRegistry: StateStore<ComponentMap>,
    ) = AgentEventSubscriber(
        state = state,
        messageStateHolder = messageStateHolder,
        componentRegistry = componentRegistry
    )

    fun provideMessageHandler(
        messageStateHolder: StateStore<CCUIMessageState>,
        agUIAgent: StateStore<CCUIAgent?>,
        componentRegistry: StateStore<ComponentMap>,
        state: StateStore<ProviderState>,
        telemetry: TelemetryProvider
    ) = MessageSender(
        messageStateHolder = messageStateHolder,
        agent = agUIAgent,
        componentRegistry = componentRegistry,
        state = state,
        telemetry = telemetry
    )

    fun provideTelemetryTracker(
        state: StateStore<ProviderState>,
        telemetry: TelemetryProvider
    ) = TelemetryStateObserver(
        state = state,
        telemetry = telemetry
    )
}
