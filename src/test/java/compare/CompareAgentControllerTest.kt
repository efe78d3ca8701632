package compare

import agent.AgentEventSubscriber
import agent.CCUISessionInitializer
import agent.MessageSender
import agent.SessionViewModel
import agui.CCUIAgent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import api.ApiService
import app.content.ContextInput2
import app.graphql.GraphQlStore
import app.graphql.QueryConfig
import app.graphql.Response2
import app.providers.SharedProviders
import cachepolicy.QueryOptions
import calnovan.viewmodel.QueryControllerFactoryImpl
import ccui.provider.state.CCUIMessageState
import ccui.provider.state.ComponentMap
import ccui.provider.state.ComponentMapReducer
import ccui.provider.state.ProviderState
import ccui.provider.state.TelemetryStateObserver
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.parseJsonResponse
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import compare.data.DataResult
import concurrency.CloseableScope
import cos.CosClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import provider.ContextInputProvider
import providers.ClientInfoProvider
import scopes.Navigator
import statemanagement.StateStore
import store.StateUpdater
import telemetry.TelemetryEvent
import trip.planner.recommendations.AncillaryRequest
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class CompareAgentControllerTest {

    private val answer = """{"data":{"aiAncillaryRequestV1Action":{"aiAncillaryRequestV1":{"aiAppFeatureCommonAncillaryRequestControllerV1":{"controllerConfiguration":{
        "chatView":{"__typename":"CCUIControllerChatView","messageInput":{"__typename":"EGDSTextInputField","label":null,"placeholder":"Ask"},
        "sendButton":{"__typename":"CCUIButton","label":"Send"},"stopButton":{"__typename":"CCUIButton","label":"Stop"},"scrollDownButton":null},
        "impressionClickstreamAnalytics":null,"toolbar":{"__typename":"CCUIControllerSheetEntryPointToolbar","closeButton":null},
        "trigger":{"__typename":"CCUIControllerSheetEntryPointButtonTrigger","prompt":{"entryScope":{"title":"Compare stays","label":{"text":"AI"},"isTimerHidden":true,"accessibilityId":"compare"}},"entry":null}}}}}}}"""

    private val fetched = mutableListOf<String>()
    private val store = object : GraphQlStore {
        override suspend fun <D : Query.Data> query(query: Query<D>, queryConfig: QueryConfig): Flow<Response2<D>> = answer(query)
        override suspend fun <D : Query.Data> getData(query: Query<D>, batching: QueryOptions, cacheStrategy: CacheStrategy, fetchStrategy: FetchStrategy, allowPartialSuccess: Boolean, enableAutoPersistedQueries: Boolean) = answer(query)
        override suspend fun <D : Mutation.Data> putData(mutation: Mutation<D>, refetchQueries: List<Query<*>>): Flow<Response2<D>> = error("unused")
        override suspend fun <D : Mutation.Data> putData(mutation: Mutation<D>, refetchQueries: List<Query<*>>, viewMetadata: Navigator?): Flow<Response2<D>> = error("unused")

        @Suppress("UNCHECKED_CAST")
        private fun <D : Query.Data> answer(query: Query<D>): Flow<Response2<D>> {
            fetched += (query as AncillaryRequest).useCaseId
            return flowOf(Response2.Success(query.parseJsonResponse(answer).data!!) as Response2<D>)
        }
    }
    private val apiService = object : ApiService {
        override fun <D : Mutation.Data> mutationHandlerFactory() = error("unused")
        override fun mutationViewModelFactory() = error("unused")
        override fun resultViewModelFactory() = error("unused")
        override fun viewModelFactory() = QueryControllerFactoryImpl(store)
        override fun contextInputProvider() = error("unused")
    }

    // The conversation's session from the agent's own classes, with no server to reach.
    private fun session(): SessionViewModel {
        val providerState = StateStore<ProviderState>(ProviderState.Uninitialized())
        val messageState = StateStore(CCUIMessageState())
        val components = StateStore(ComponentMap())
        val agent = StateStore<CCUIAgent?>(null)
        val telemetry = object : TelemetryProvider {
            override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) = Unit
            override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) = Unit
        }
        return SessionViewModel(providerState, messageState, CloseableScope(SupervisorJob() + Dispatchers.Unconfined),
            StateUpdater(components, ComponentMapReducer()), MessageSender(messageState, agent, components, providerState, telemetry),
            CCUISessionInitializer(
                cosClient = object : CosClient {
                    override suspend fun initializeSession(request: agent.conversation.ConversationInitializationRequest, headers: Map<String, String>) = error("no history")
                },
                httpClient = OkHttpClient(),
                clientInfoProvider = object : ClientInfoProvider { override val pointOfSaleUrl = "http://127.0.0.1:9" },
                componentRegistry = components, agentSubscriber = AgentEventSubscriber(providerState, messageState, components),
                aguiClient = agent, state = providerState, messages = messageState,
            ),
            TelemetryStateObserver(providerState, telemetry))
    }

    @Test
    fun theComparedStaysAreTheConversationsContextAndTheServersEntryIsDrawn() {
        // hiltViewModel falls back to the owner's store when the owner has no default factory; the
        // store already holds the use case's session under its key, so no Hilt code is needed.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        val session = ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = session() as T
        })["fentaNix", SessionViewModel::class.java]
        val stays = DataResult(listOf("h1", "h2"), "paris", LocalDate.of(2027, 3, 1), LocalDate.of(2027, 3, 4))
        val roots = mutableListOf<ViewRootForTest>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                CompositionLocalProvider(
                    LocalViewModelStoreOwner provides owner,
                    SharedProviders.commonComponent provides object : ApiService.CommonComponent { override fun create() = apiService },
                    SharedProviders.contextInput provides object : ContextInputProvider { override fun contextInput() = ContextInput2() },
                ) { CompareAgentController(stays) }
            }
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }

        assertEquals(listOf("fentaNix"), fetched)
        assertEquals(stays, session.context)
        assertTrue(roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Compare stays" } })
    }
}
