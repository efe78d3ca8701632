/*
 * Runs FaqViewModel through LxFaqUseCase against a GraphQlStore stub whose getData records each
 * LxFaqQuery and answers with a parsed FAQ payload. A Tracking stub records each trackEvent call.
 * collect wires these together in a fixed order: setInput, then collectFaq, then a main-looper
 * drain before results are read. The tests show which of the payload's two trackings gets sent.
 * With a subtitle, the secondary tracking is sent with its own page type. Without a subtitle and
 * on a UDP page, the primary tracking is sent and its null page type comes out as Package.
 */
package faq

import android.os.Looper
import app.content.ContextInput2
import app.graphql.GraphQlStore
import app.graphql.QueryConfig
import app.graphql.Response2
import cachepolicy.QueryOptions
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.parseJsonResponse
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.eg.clickstream.Event
import faqdomain.LxFaqQuery
import faqdomain.LxFaqUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scopes.Navigator
import tracking.Tracking

@RunWith(RobolectricTestRunner::class)
class FaqViewModelTest {

    /**
     * Every query the store received, read back to check the activity id.
     */
    private val asked = mutableListOf<LxFaqQuery>()
    private val sent = mutableListOf<String>()
    private val tracking = object : Tracking {
        override fun track(event: Event, serverPayload: String?) = Unit
        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
            // Each tracked event is flattened to its name, its event type and its pageType
            // property, so one list equality checks all three.
            sent += "$eventName $eventType ${properties["pageType"]}"
        }
    }

    private fun storeAnswering(faq: String) = object : GraphQlStore {
        // Only getData is expected to be called, and the other members throw if the view model
        // ever uses them.
        override suspend fun <D : Query.Data> query(query: Query<D>, queryConfig: QueryConfig): Flow<Response2<D>> = error("unused")

        override suspend fun <D : Query.Data> getData(query: Query<D>, batching: QueryOptions, cacheStrategy: CacheStrategy,
                                                      fetchStrategy: FetchStrategy, allowPartialSuccess: Boolean,
                                                      enableAutoPersistedQueries: Boolean): Flow<Response2<D>> {
            asked += query as LxFaqQuery
            // The FAQ JSON is wrapped in activityFaq and parsed with the real query, giving data
            // in the query's own shape. The unchecked cast is needed because D is generic.
            @Suppress("UNCHECKED_CAST")
            return flowOf(Response2.Success(query.parseJsonResponse("""{"data":{"activityFaq":$faq}}""").data!!) as Response2<D>)
        }

        override suspend fun <D : Mutation.Data> putData(mutation: Mutation<D>, refetchQueries: List<Query<*>>): Flow<Response2<D>> = error("unused")

        override suspend fun <D : Mutation.Data> putData(mutation: Mutation<D>, refetchQueries: List<Query<*>>, viewMetadata: Navigator?): Flow<Response2<D>> = error("unused")
    }

    /**
     * A null subtitle becomes a JSON null, and any other subtitle is quoted. The primary tracking
     * has a null pageType and the secondary one has Custom, which lets the tests tell which was
     * sent and whether a fallback applied.
     */
    private fun faq(subtitle: String?) = """{"headerTitle":"Questions","headerSubtitle":${subtitle?.let { "\"$it\"" }},
        "questions":[{"question":"Is it refundable?","answer":"Up to 24 hours before."}],
        "primaryTracking":{"info":{"analytics":{"event":"faq.primary","channel":"lx","subChannel":"pdp","brand":"b","location":null,"source":null,"pageId":"p","pageType":null}},"payload":null},
        "secondaryTracking":{"info":{"analytics":{"event":"faq.secondary","channel":"lx","subChannel":"pdp","brand":"b","location":null,"source":null,"pageId":"p","pageType":"Custom"}},"payload":"x"}}"""

    private fun collect(subtitle: String?, isUdpPage: Boolean): FaqViewModel {
        val viewModel = FaqViewModel(LxFaqUseCase(storeAnswering(faq(subtitle))))
        viewModel.setInput("act-9", ContextInput2(), isUdpPage)
        viewModel.collectFaq(tracking)
        // Runs pending main-looper work, so the collection started by collectFaq completes before
        // uiState and sent are read.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    @Test
    fun aFaqWithAFullHeaderSendsOnlyItsSecondaryTracking() {
        // The non-null subtitle gives the FAQ a full header.
        val viewModel = collect("Everything about the tour", isUdpPage = false)

        assertEquals("act-9", asked.single().activityId)
        assertEquals("Is it refundable?", (viewModel.uiState.value as Response2.Success).data.questions.single().question)
        // Only the secondary event is sent, with event type Secondary and its own Custom page
        // type.
        assertEquals(listOf("faq.secondary Secondary Custom"), sent)
    }

    @Test
    fun aFaqWithoutSubtitleSendsItsPrimaryTrackingWithThePagesFallbackType() {
        collect(null, isUdpPage = true)

        // The primary event's pageType is null in the payload, and with isUdpPage true it comes
        // out as Package.
        assertEquals(listOf("faq.primary Primary Package"), sent)
    }
}
