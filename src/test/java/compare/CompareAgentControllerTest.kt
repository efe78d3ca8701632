/*
 * Renders CompareAgentController inside an activity with a test GraphQlStore and checks three
 * things: which use case was fetched, that the session view model holds the compared stays as its
 * context, and that text from the response is drawn. The store parses one fixed JSON answer for
 * any query and records the request's use case id. The ApiService object hands that store to the
 * view model factory. View roots are collected through ViewRootForTest's callback, so their
 * semantics trees can be searched afterwards.
 */
package compare

import agent.SessionViewModel
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import api.ApiService
import app.content.ContextInput2
import app.graphql.GraphQlStore
import app.graphql.QueryConfig
import app.graphql.Response2
import app.providers.SharedProviders
import cachepolicy.QueryOptions
import calnovan.viewmodel.QueryControllerFactoryImpl
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.parseJsonResponse
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.syveno.searchentry.SearchEntryContainerActivity
import compare.data.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import provider.ContextInputProvider
import scopes.Navigator
import trip.planner.recommendations.AncillaryRequest
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class CompareAgentControllerTest {

    /**
     * A complete response for the ancillary request; the trigger's entryScope carries the title
     * Compare stays that the last assert looks for.
     */
    private val answer = """{"data":{"aiAncillaryRequestV1Action":{"aiAncillaryRequestV1":{"aiAppFeatureCommonAncillaryRequestControllerV1":{"controllerConfiguration":{
        "chatView":{"__typename":"CCUIControllerChatView","messageInput":{"__typename":"EGDSTextInputField","label":null,"placeholder":"Ask"},
        "sendButton":{"__typename":"CCUIButton","label":"Send"},"stopButton":{"__typename":"CCUIButton","label":"Stop"},"scrollDownButton":null},
        "impressionClickstreamAnalytics":null,"toolbar":{"__typename":"CCUIControllerSheetEntryPointToolbar","closeButton":null},
        "trigger":{"__typename":"CCUIControllerSheetEntryPointButtonTrigger","prompt":{"entryScope":{"title":"Compare stays","label":{"text":"AI"},"isTimerHidden":true,"accessibilityId":"compare",
        "icon":{"iconModel":{"token":"icon__info"}},"accessibility":"Compare stays","enabled":true,"testTag":"compare"}},"entry":null}}}}}}}"""

    private val fetched = mutableListOf<String>()
    private val store = object : GraphQlStore {
        // Both read paths go to answer, so the test does not depend on which one the controller's
        // factory uses.
        override suspend fun <D : Query.Data> query(query: Query<D>, queryConfig: QueryConfig): Flow<Response2<D>> = answer(query)
        override suspend fun <D : Query.Data> getData(query: Query<D>, batching: QueryOptions, cacheStrategy: CacheStrategy, fetchStrategy: FetchStrategy, allowPartialSuccess: Boolean, enableAutoPersistedQueries: Boolean) = answer(query)
        // error() throws, so any mutation call fails the test.
        override suspend fun <D : Mutation.Data> putData(mutation: Mutation<D>, refetchQueries: List<Query<*>>): Flow<Response2<D>> = error("unused")
        override suspend fun <D : Mutation.Data> putData(mutation: Mutation<D>, refetchQueries: List<Query<*>>, viewMetadata: Navigator?): Flow<Response2<D>> = error("unused")

        @Suppress("UNCHECKED_CAST")
        private fun <D : Query.Data> answer(query: Query<D>): Flow<Response2<D>> {
            // The cast assumes every query here is an AncillaryRequest; recording useCaseId lets
            // the test check what was asked for.
            fetched += (query as AncillaryRequest).useCaseId
            // data!! throws if the parsed response carries no data.
            return flowOf(Response2.Success(query.parseJsonResponse(answer).data!!) as Response2<D>)
        }
    }
    private val apiService = object : ApiService {
        override fun <D : Mutation.Data> mutationHandlerFactory() = error("unused")
        override fun mutationViewModelFactory() = error("unused")
        override fun resultViewModelFactory() = error("unused")
        // Only the view model factory and the shared repository are wired, both to the test store;
        // the other members throw if called.
        override fun viewModelFactory() = QueryControllerFactoryImpl(store)
        override fun contextInputProvider() = error("unused")
        override fun sharedUIRepo() = store
    }

    @Test
    fun theComparedStaysAreTheConversationsContextAndTheServersEntryIsDrawn() {
        val stays = DataResult(listOf("h1", "h2"), "paris", LocalDate.of(2027, 3, 1), LocalDate.of(2027, 3, 4))
        val roots = mutableListOf<ViewRootForTest>()
        val activity: SearchEntryContainerActivity
        // The callback is global, so it is cleared in finally to keep it from collecting roots in
        // later tests.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            // The program's Hilt activity hosts the controller, as the search results screen (outside
            // the build) would: hiltViewModel asks its factories, made by the program's components,
            // for the use case's session.
            activity = Robolectric.buildActivity(SearchEntryContainerActivity::class.java).setup().get()
            activity.setContent {
                CompositionLocalProvider(
                    SharedProviders.commonComponent provides object : ApiService.CommonComponent { override fun create() = apiService },
                    SharedProviders.contextInput provides object : ContextInputProvider { override fun contextInput() = ContextInput2() },
                ) { CompareAgentController(stays) }
            }
            // Ten rounds of 100 ms of main-looper time let the composition start its fetch and
            // recompose with the answer.
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }

        // Exactly one fetch, for the use case id fentaNix.
        assertEquals(listOf("fentaNix"), fetched)
        // The view model is keyed by the same id, so the activity's store returns the session the
        // controller created.
        assertEquals(stays, ViewModelProvider(activity)["fentaNix", SessionViewModel::class.java].context)
        // Unmerged semantics nodes are searched, so the title is found even inside a merged
        // element.
        assertTrue(roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Compare stays" } })
    }
}
