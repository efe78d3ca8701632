/*
 * Turns the context and application input into a credit card application query and fetches it
 * through a shared view model keyed by the form id. It then shows the result in a section card.
 * The query is rebuilt only when its inputs change, and each rebuild triggers one fetch. While a
 * new query loads, a loading state is shown, and errors are passed to onError.
 */
package creditcard.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import content.ApplicationInput
import app.content.ContextInput
import events.FormNavigationEvent
import app.graphql.Response2
import java.util.UUID
import queries.CreditCardApplicationQuery
import app.providers.currentContextInput
import app.providers.sharedUIViewModel
import scopes.navigator
import session.SessionTimeoutHandler
import sharedui.SectionCard

@Composable
fun CreditCardApplicationForm(
    contextInput: ContextInput? = currentContextInput(),
    input: ApplicationInput,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    title: String = "CreditCardApplicationForm",
    formId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onNavigationEvent: (FormNavigationEvent) -> Unit,
    acquisitionId: String,
    sessionTimeoutHandler: SessionTimeoutHandler

) {

    val coroutineScope = navigator()
    // Set when the query is created in this composition, so collection starts from a loading state.
    var isNewQuery = false
    // The query is keyed on contextInput and input, so isNewQuery is true only in a composition
    // where one of them changed; other recompositions leave it false.
    val query = remember(contextInput, input) {
        isNewQuery = true
        CreditCardApplicationQuery(contextInput, input)
    }

    // The key comes from formId, which rememberSaveable keeps across recreation, so the same form
    // keeps reusing one view model and its state.
    val viewModel = sharedUIViewModel<CreditCardApplicationQuery.Data>(
        options = queryOptions,
        allowPartialSuccess = false,
        enableAutoPersistedQueries = batching,
        key = formId
    )

    // The fetch restarts only when a new query instance is created; a null strategy falls back to
    // NONE or NETWORK_ONLY.
    LaunchedEffect(query) {
        viewModel.fetchQueryWithMetadata(
            query = query,
            cacheStrategy = cacheStrategy ?: CacheStrategy.NONE,
            fetchStrategy = fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
            isForced = false,
            viewMetaData = coroutineScope
        )
    }

    // For a new query, collection starts at Loading(null) rather than the flow's current value, so
    // the previous query's result is not shown before the next emission.
    val resourceState = if (isNewQuery) {
        viewModel.state.collectAsStateWithLifecycle(Response2.Loading(null))
    } else {
        viewModel.state.collectAsStateWithLifecycle()
    }
    val resource = resourceState.value

    SectionCard(
        modifier = modifier,
        enabled = true,
        title = title,
        state = resourceState,
        content = { modifier, _ -> ApplicationFormContent(modifier, resourceState, onNavigationEvent, acquisitionId, sessionTimeoutHandler) }
    )

    // onError is skipped in the composition that creates the query, even if the view model still
    // holds an error from earlier.
    if (!isNewQuery && resource is Response2.ErrorResponse<*>) {
        onError(resource.throwable)
    }
}
