/*
 * Builds a SharedUiViewModel through a ViewModelProvider on a local ViewModelStore. It feeds the
 * view model a fake GraphQlStore that answers each CurrencyCatalog query with one entry naming the
 * query's country. The test polls the view model's state and the list of fetched countries in real
 * time, because the fetches run off the test thread. It checks that a repeated equal query is
 * skipped unless forced, while a different query is fetched. The owner is cleared after each test.
 */
package app.sharedui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.graphql.GraphQlStore
import app.graphql.QueryConfig
import app.graphql.Response2
import cachepolicy.QueryOptions
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.norbevia.android.api.currency.CurrencyCatalog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import scopes.Navigator

@RunWith(RobolectricTestRunner::class)
class SharedUiViewModelTest {

    /**
     * Synchronized because the store's query can run on the view model's coroutine thread while
     * the test thread reads the list.
     */
    private val fetched = java.util.Collections.synchronizedList(mutableListOf<String>())
    private val owner = ViewModelStore()

    // Answers each query with the catalog of the query's country.
    private val store = object : GraphQlStore {
        @Suppress("UNCHECKED_CAST")
        override suspend fun <D : Query.Data> query(query: Query<D>, queryConfig: QueryConfig): Flow<Response2<D>> {
            // Only CurrencyCatalog queries are expected here; any other query type fails this
            // cast.
            val country = (query as CurrencyCatalog).country
            fetched += country
            val data = CurrencyCatalog.CurrencyResponse(
                CurrencyCatalog.CurrencyRecord(listOf(CurrencyCatalog.CurrencyEntry("EUR", country, "€"))),
            )
            // The unchecked cast holds because the test's view model is typed to CurrencyResponse.
            return flowOf(Response2.SuccessResponse(data as D))
        }

        // The remaining store methods throw if they are reached.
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

    @After
    fun tearDown() = owner.clear()

    @Test
    fun aQuerysAnswerBecomesTheStateAndAnEqualQueryIsFetchedAgainOnlyWhenForced() {
        @Suppress("UNCHECKED_CAST")
        val controller = ViewModelProvider(owner, object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds the view model with this store and
            // options.
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SharedUiViewModel<CurrencyCatalog.CurrencyResponse>(store, QueryOptions.BatchingDefault, false, true) as T
        })[SharedUiViewModel::class.java] as SharedUiViewModel<CurrencyCatalog.CurrencyResponse>

        controller.fetchQueryWithMetadata(CurrencyCatalog("FR"), isForced = false)
        awaitCountry(controller, "FR")

        controller.fetchQueryWithMetadata(CurrencyCatalog("FR"), isForced = false)
        // A skipped fetch leaves nothing to wait on, so the test sleeps a fixed 200 ms before
        // checking that no fetch was made.
        Thread.sleep(200)
        assertEquals(listOf("FR"), fetched.toList())

        controller.fetchQueryWithMetadata(CurrencyCatalog("DE"), isForced = false)
        awaitCountry(controller, "DE")
        // No isForced argument is passed; the third DE fetch in the list shows that the default
        // forces a fetch.
        controller.fetchQueryWithMetadata(CurrencyCatalog("DE"))
        // Waits up to five seconds for the third fetch. It returns without failing on timeout and
        // leaves the next assertion to report.
        awaitFetches(3)
        assertEquals(listOf("FR", "DE", "DE"), fetched.toList())
    }

    /**
     * Polls every 10 ms for up to five seconds until the state is a success whose single entry
     * names the country; otherwise it throws with the last state.
     */
    private fun awaitCountry(controller: SharedUiViewModel<CurrencyCatalog.CurrencyResponse>, country: String) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            val state = controller.state.value
            if (state is Response2.SuccessResponse && state.data.catalog!!.entries.single().name == country) return
            Thread.sleep(10)
        }
        throw AssertionError("no answer for $country: ${controller.state.value}")
    }

    private fun awaitFetches(count: Int) {
        val end = System.currentTimeMillis() + 5000
        while (fetched.size < count && System.currentTimeMillis() < end) Thread.sleep(10)
    }
}
