/*
 * Fetches footer data through a query controller and renders it inside a SectionCard. A query
 * input is rebuilt only when the query or value holder changes, and that rebuild both restarts the
 * fetch in a LaunchedEffect and marks the composition as new. The controller's state is collected
 * for rendering, starting from a loading response on a new query. An error response is passed to
 * onError only in compositions that did not just create the input.
 */
package app.alvarex.peopleyoumayknow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.BaggageQuery
import app.graphql.Response2
import app.providers.FlightsQueries
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import optionals.ValueHolder
import queries.FooterQueryInput
import scopes.CoroutineScopeProvider
import sharedui.SectionCard

/**
 * Renders the FooterUi section for this page.
 */
@Composable
fun renderFooter(
    query: BaggageQuery = FlightsQueries.rememberBaggageQuery(),
    valueHolder: ValueHolder<Boolean> = ValueHolder.Defaults,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    title: String = "FooterUi",
    key: String = rememberSaveable { newUuid() }
) {
    // The navigator is handed to the fetch as its links argument.
    val navigator = CoroutineScopeProvider.currentNavigator()

    // Set only in the composition where the query input is (re)created
    var isNewQuery = false
    // The remember block runs only on first composition or when query or valueHolder changes, and
    // this is the only place isNewQuery becomes true. A plain recomposition with the same inputs
    // leaves the flag false.
    val queryInput = remember(query, valueHolder) {
        isNewQuery = true
        FooterQueryInput(query, valueHolder)
    }
    // Because key comes from rememberSaveable by default, the controller is requested with the
    // same key after saved state is restored.
    val queryController = FlightsQueries.rememberQueryController(options, false, batching, key)
    // Keyed on queryInput, the effect cancels and relaunches the fetch only when a new input
    // object was created.
    LaunchedEffect(queryInput) {
        queryController.fetchQueryWithMetadata(
            input = queryInput,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            outputQueryInstance = false,
            links = navigator
        )
    }

    // A freshly created query starts from a loading state instead of the controller's last result
    val state = if (isNewQuery) {
        queryController.state.collectAsStateWithLifecycle(initialValue = Response2.LoadingResponse(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    val response = state.value
    SectionCard(enabled = true, title = title, state = state) { _, _ ->
        PostAncillaryScreen.renderFooterContent(state)
    }

    // In the composition that created the input, the state reads the loading initial value, so
    // onError runs only in later compositions while an error response is current.
    if (!isNewQuery && response is Response2.ErrorResponse) {
        onError(response.throwable)
    }
}

/**
 * Each call returns a new random UUID string. It is used as the default key above.
 */
fun newUuid(): String = UUID.randomUUID().toString()
