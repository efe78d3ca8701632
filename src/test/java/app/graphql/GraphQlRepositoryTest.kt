package app.graphql

import cachepolicy.QueryOptions
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import com.norbevia.android.api.currency.CurrencyCatalog
import com.norbevia.android.stubserver.StartServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import providers.ExperienceApiProvider

@RunWith(RobolectricTestRunner::class)
class GraphQlRepositoryTest {

    // The shared UI's store sends each query through GraphQlRepository: the query's batching
    // becomes its batchKey header (none for the default batch) and the server's answer its response.
    @Test
    fun eachQueryCarriesItsBatchHeaderAndTheServersAnswer() = runBlocking {
        val server = StartServer(0).start()
        try {
            val batchKeys = mutableListOf<String?>()
            val api = object : ExperienceApiProvider { override fun serverUrl() = server.url + "/graphql" }
            val client = ApolloClient.Builder().serverUrl(api.serverUrl()).addHttpInterceptor(object : HttpInterceptor {
                override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
                    batchKeys += request.headers.firstOrNull { it.name == "batchKey" }?.value
                    return chain.proceed(request)
                }
            }).build()
            val store = ApolloGraphQlStore(ApolloQueryStore(GraphQlRepository(client, api)))

            val timed = store.query(CurrencyCatalog("DE"), QueryConfig.QueryConfigBuilder().setBatching(QueryOptions.TimedOnlyBatch).build()).first()
            assertEquals("EUR", (timed as Response2.SuccessResponse).data.catalog!!.entries.first().value)
            store.query(CurrencyCatalog("FR"), QueryConfig.QueryConfigBuilder().build()).first()

            assertEquals(listOf("timedOnlyBatch", null), batchKeys)
        } finally {
            server.stop()
        }
    }
}
