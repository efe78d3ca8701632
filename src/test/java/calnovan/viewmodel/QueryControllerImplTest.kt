/*
 * Tests QueryControllerImpl against two stores. One is an in-memory GraphQlStore that records each
 * query and answers a CurrencyCatalog query with one entry named after that query's country. The
 * other is an Apollo store over a local stub server. The controller publishes each answer into
 * state; the tests drain main-looper work with ShadowLooper and poll when the work runs on another
 * thread. The cases cover re-fetching equal queries, the latency-gate variant that fetches the
 * initial query during construction and reports its bucket, and turning server answers and GraphQL
 * errors into state.
 */
package calnovan.viewmodel

import app.graphql.ApolloGraphQlStore
import app.graphql.ApolloQueryStore
import app.graphql.GraphQlRepository
import app.graphql.GraphQlStore
import app.graphql.QueryConfig
import app.graphql.Response2
import cachepolicy.QueryOptions
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.norbevia.android.api.currency.CurrencyCatalog
import com.norbevia.android.stubserver.StartServer
import experimentation.Variant
import experiments.ExperimentProvider
import experiments.ExperimentResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import providers.ExperienceApiProvider
import scopes.Navigator
import tracking.PerformanceTrackable
import tracking.TrackingEvent

@RunWith(RobolectricTestRunner::class)
class QueryControllerImplTest {

    /**
     * Synchronized because in the latency-gate variant the store is called off the test thread
     * while the test thread reads the list.
     */
    private val fetched = java.util.Collections.synchronizedList(mutableListOf<Query<*>>())

    // Answers each query with the catalog of the query's country.
    private val store = object : GraphQlStore {
        @Suppress("UNCHECKED_CAST")
        override suspend fun <D : Query.Data> query(query: Query<D>, queryConfig: QueryConfig): Flow<Response2<D>> {
            fetched += query
            val data = CurrencyCatalog.CurrencyResponse(
                CurrencyCatalog.CurrencyRecord(listOf(CurrencyCatalog.CurrencyEntry("EUR", (query as CurrencyCatalog).country, "€"))),
            )
            return flowOf(Response2.SuccessResponse(data as D))
        }

        override suspend fun <D : Query.Data> getData(
            query: Query<D>, batching: QueryOptions, cacheStrategy: CacheStrategy, fetchStrategy: FetchStrategy,
            allowPartialSuccess: Boolean, enableAutoPersistedQueries: Boolean,
        ): Flow<Response2<D>> = error("not used")

        override suspend fun <D : Mutation.Data> putData(mutation: Mutation<D>, refetchQueries: List<Query<*>>): Flow<Response2<D>> =
            error("not used")

        override suspend fun <D : Mutation.Data> putData(
            mutation: Mutation<D>, refetchQueries: List<Query<*>>, viewMetadata: Navigator?,
        ): Flow<Response2<D>> = error("not used")
    }

    @Suppress("DEPRECATION")
    @Test
    fun anEqualQueryIsFetchedAgainOnlyWhenForced() {
        // With these arguments the fetch has finished once the main looper is idled, as the assert
        // after each idle shows.
        val controller = QueryControllerImpl<CurrencyCatalog.CurrencyResponse>(store, QueryOptions.BatchingDefault, false, true)

        controller.fetchQuery(CurrencyCatalog("FR"), isForced = false)
        ShadowLooper.idleMainLooper()
        assertEquals("FR", (controller.state.value as Response2.SuccessResponse).data.catalog!!.entries.single().name)

        controller.fetchQuery(CurrencyCatalog("FR"), isForced = false)
        ShadowLooper.idleMainLooper()
        // The second FR query equals the first and is not forced, so it is skipped and the count
        // stays at 1.
        assertEquals(1, fetched.size)

        controller.fetchQuery(CurrencyCatalog("DE"), isForced = false)
        ShadowLooper.idleMainLooper()
        controller.fetchQuery(CurrencyCatalog("DE"))
        ShadowLooper.idleMainLooper()
        // DE differs from FR, so the unforced call fetches it (2). The second DE call uses
        // fetchQuery's default, which fetches it again (3).
        assertEquals(3, fetched.size)
        assertEquals("DE", (controller.state.value as Response2.SuccessResponse).data.catalog!!.entries.single().name)
    }

    @Test
    fun inTheLatencyGatesVariantTheInitialQueryIsFetchedAtOnceAndTheBucketReported() {
        val reported = mutableListOf<TrackingEvent>()
        val experiments = object : ExperimentProvider {
            override fun resolveExperimentAndLog(experimentId: String) = ExperimentResult(Variant.VARIANT1)
        }
        val rum = object : PerformanceTrackable {
            override fun trackEvent(event: TrackingEvent) {
                reported += event
            }
        }

        // There is no fetchQuery call: with the experiment in VARIANT1, the constructor itself
        // fetches initialQuery and reports bucket value 1 to the RUM tracker.
        QueryControllerImpl(store, QueryConfig.QueryConfigBuilder().build(), experimentProvider = experiments, rumTrackable = rum, initialQuery = CurrencyCatalog("IT"))
        // In the variant the query runs on the IO dispatcher.
        repeat(200) { if (fetched.isEmpty()) Thread.sleep(10) }

        assertEquals(listOf<Query<*>>(CurrencyCatalog("IT")), fetched)
        assertEquals(mapOf("QUERY_LATENCY_OPTIMIZATION_FEATURE_GATE" to 1), reported.single().eventInofMap)
    }

    @Suppress("DEPRECATION")
    @Test
    fun theQueryGoesToTheServerAndItsAnswerOrErrorsBecomeTheState() {
        val server = StartServer(0).start()
        try {
            val api = object : ExperienceApiProvider { override fun serverUrl() = server.url + "/graphql" }
            val client = ApolloClient.Builder().serverUrl(api.serverUrl()).build()
            val controller = QueryControllerImpl<CurrencyCatalog.CurrencyResponse>(ApolloGraphQlStore(ApolloQueryStore(GraphQlRepository(client, api))), QueryOptions.BatchingDefault, false, true)

            controller.fetchQuery(CurrencyCatalog("DE"))
            awaitAnswer(controller)
            assertEquals("EUR", (controller.state.value as Response2.SuccessResponse).data.catalog!!.entries.first().value)

            // A separate controller, so its state starts without the DE success from the first
            // controller.
            val other = QueryControllerImpl<CurrencyCatalog.CurrencyResponse>(ApolloGraphQlStore(ApolloQueryStore(GraphQlRepository(client, api))), QueryOptions.BatchingDefault, false, true)
            other.fetchQuery(UnknownQuery())
            awaitAnswer(other)
            // The server does not know this operation, so its answer carries one GraphQL error,
            // and the state becomes ErrorResponse with that message.
            assertEquals("Unknown operation UnknownQuery", (other.state.value as Response2.ErrorResponse).errors!!.single().message)
        } finally {
            // Runs in finally so the server is stopped even when an assert fails.
            server.stop()
        }
    }

    /**
     * Idles the main looper and polls up to 500 times at 10 ms, about five seconds, returning as
     * soon as state is no longer LoadingResponse. On timeout it returns without error, and the
     * caller's cast then fails.
     */
    private fun awaitAnswer(controller: QueryController<*>) {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (controller.state.value !is Response2.LoadingResponse) return
            Thread.sleep(10)
        }
    }

    // An operation the server does not know.
    private class UnknownQuery : Query<CurrencyCatalog.CurrencyResponse> {
        private val catalog = CurrencyCatalog("US")
        override fun id() = "UnknownQuery"
        override fun document() = "query UnknownQuery { catalog { entries { value } } }"
        override fun name() = "UnknownQuery"
        override fun adapter() = catalog.adapter()
        override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = Unit
        override fun rootField() = catalog.rootField()
    }
}
