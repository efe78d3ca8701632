/*
 * Runs ApolloGraphQlStore over ApolloQueryStore and GraphQlRepository against a stub server. The
 * Apollo client sends every request through an interceptor that records the operation name and
 * batchKey header, in send order, and the tests compare those recorded pairs with what each call
 * should send. runBlocking waits for the first emission of each returned flow, and the server is
 * stopped after each test.
 */
package app.graphql

import cachepolicy.QueryOptions
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.ConcurrencyInfo
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import com.norbevia.android.api.currency.CurrencyCatalog
import com.norbevia.android.stubserver.StartServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import providers.ExperienceApiProvider
import queries.ApplyPromotionMutation

@RunWith(RobolectricTestRunner::class)
class GraphQlRepositoryTest {

    /**
     * Started with port 0; the tests always read the address back from server.url.
     */
    private val server = StartServer(0).start()
    /**
     * Synchronised because the interceptor appends from IO threads while the test thread reads the
     * list.
     */
    private val sent = java.util.Collections.synchronizedList(mutableListOf<Pair<String?, String?>>())
    private val api = object : ExperienceApiProvider { override fun serverUrl() = server.url + "/graphql" }

    // The client as the shared UI's component builds it, noting each request's operation and batch key.
    private val client = ApolloClient.Builder().serverUrl(api.serverUrl())
        .addExecutionContext(ConcurrencyInfo(Dispatchers.IO, CoroutineScope(Dispatchers.IO)))
        .addHttpInterceptor(object : HttpInterceptor {
            override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
                // firstOrNull yields null for a missing header, which is how a request without a
                // batch key shows up.
                sent += request.headers.firstOrNull { it.name == "X-APOLLO-OPERATION-NAME" }?.value to
                    request.headers.firstOrNull { it.name == "batchKey" }?.value
                return chain.proceed(request)
            }
        }).build()
    /**
     * The store layers wrap one repository built on the recording client and the same server URL.
     */
    private val store = ApolloGraphQlStore(ApolloQueryStore(GraphQlRepository(client, api)))

    @After
    fun stop() = server.stop()

    // A query's batching becomes its batchKey header (none for the default batch); the server's
    // answer becomes the response.
    @Test
    fun eachQueryCarriesItsBatchHeaderAndTheServersAnswer() = runBlocking {
        // TimedOnlyBatch is expected to go out as the batchKey value "timedOnlyBatch"; the stub
        // answers EUR for DE.
        val timed = store.query(CurrencyCatalog("DE"), QueryConfig.QueryConfigBuilder().setBatching(QueryOptions.TimedOnlyBatch).build()).first()
        assertEquals("EUR", (timed as Response2.SuccessResponse).data.catalog!!.entries.first().value)
        store.query(CurrencyCatalog("FR"), QueryConfig.QueryConfigBuilder().build()).first()

        // The order matches the calls because each query's first emission is awaited before the
        // next starts.
        assertEquals(listOf("CurrencyCatalog" to "timedOnlyBatch", "CurrencyCatalog" to null), sent.toList())
    }

    @Test
    fun aMutationsRefetchesGoOutOnceItHasAnswered() = runBlocking {
        // One CurrencyCatalog query is passed as the refetch list; the third argument is null.
        val answer = store.putData(ApplyPromotionMutation("checkout-2", "COUPON", "SUMMER"), listOf(CurrencyCatalog("DE")), null).first()
        assertTrue(answer is Response2.SuccessResponse)
        // The refetch goes out after the mutation's answer, so the test polls up to 200 times at
        // 10 ms, about two seconds, until two requests are recorded.
        repeat(200) { if (sent.size < 2) Thread.sleep(10) }

        // The mutation is sent first, then its refetch.
        assertEquals(listOf("ApplyPromotion", "CurrencyCatalog"), sent.map { it.first })
    }
}
