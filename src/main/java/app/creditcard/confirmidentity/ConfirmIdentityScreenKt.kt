/*
 * Builds a confirm-identity GraphQL query from the context and input, fetches it through a keyed
 * query view model, and shows the observed response inside a result container. The query is
 * remembered per context and input pair. A new pair creates a new query, which relaunches the
 * fetch and starts observation from a loading state. Error content is forwarded to onErrorContent
 * only in compositions where the query was not just recreated.
 */
package app.creditcard.confirmidentity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import app.container.QueryResultContainer
import app.content.ConfirmIdentityInput
import app.content.ContextInput
import app.graphql.Response2
import app.graphql.cachepolicy.QueryOptions
import app.navigation.NavigationEvent
import app.providers.queryViewModel
import app.providers.rememberContextInput
import app.queries.CreditCardConfirmIdentityQuery
import app.telemetry.telemetryProvider

@Composable
fun CreditCardConfirmIdentityScreen(
    context: ContextInput = rememberContextInput(),
    input: ConfirmIdentityInput,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Default,
    fallBackToNetwork: Boolean = true,
    onErrorContent: @Composable (Throwable) -> Unit = {},
    tag: String? = "CreditCardConfirmIdentityScreen",
    viewModelKey: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    acquisitionId: String,
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    val telemetryProvider = telemetryProvider()

    // Set when the query object is (re)created during this composition.
    var isNewQuery = false
    // isNewQuery is reset to false on every composition and is set true only in the composition
    // where this remember block runs, which is the first one or any with a changed context or
    // input.
    val query = remember(context, input) {
        isNewQuery = true
        CreditCardConfirmIdentityQuery(context, input)
    }

    // The default viewModelKey is a UUID held by rememberSaveable, so the same key is passed on
    // recomposition and after a saved-state restore.
    val viewModel = queryViewModel<CreditCardConfirmIdentityQuery.Data>(
        queryOptions,
        false,
        fallBackToNetwork,
        viewModelKey,
    )

    // Keyed on the query instance, so the fetch runs once per query, and a new query cancels the
    // running effect and starts a fresh fetch.
    LaunchedEffect(query) {
        viewModel.fetchQuery(query, cacheStrategy, fetchStrategy, false, telemetryProvider)
    }

    // A freshly created query starts from the loading state instead of any previous result.
    val state = if (isNewQuery) {
        viewModel.state.collectAsStateWithLifecycle(Response2.LoadingResponse(null))
    } else {
        viewModel.state.collectAsStateWithLifecycle()
    }
    val result = state.value

    // The container and the content receive the State object itself rather than the result value.
    QueryResultContainer(modifier, true, tag, state = state) { contentModifier, _ ->
        ConfirmIdentityContent(contentModifier, acquisitionId, state, onNavigationEvent)
    }

    // An error left in state from the previous query is ignored on the composition that creates a
    // new query. For example, if the input changes while the state holds an ErrorResponse,
    // isNewQuery is true and onErrorContent is skipped.
    if (!isNewQuery && result is Response2.ErrorResponse) {
        onErrorContent(result.throwable)
    }
}
