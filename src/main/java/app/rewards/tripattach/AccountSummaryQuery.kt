/*
 * Builds an account summary request from the context input, strategy and fetch options, hands it
 * to a shared query controller and renders the controller's state inside a section card. The
 * request is remembered per set of inputs, and each new request starts a fetch from a launched
 * effect. A refresh callback passed to the content refetches that same request with a forced
 * refresh. The collected state starts as loading for a new request, and error content is shown
 * only for an error response on a later composition.
 */
package app.rewards.tripattach

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.SummaryStrategy
import app.graphql.Response2
import app.providers.SharedUIUtils
import app.recommendations.AccountSummaryRequest
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import refresh.RefreshCallback
import scopes.currentCoroutineScopeProvider
import optionals.ValueHolder
import variants.PropertyListingState
import app.graphql.QueryOptions
import app.content.ContextInput2 as ContextInput
import java.util.UUID

/**
 * Fetches the account summary for [strategy] and renders the result inside a section card.
 */
@Composable
fun AccountSummary(
    contextInput: ContextInput = SharedUIUtils.createContextInputProvider(),
    strategy: SummaryStrategy,
    fetchOptions: ValueHolder<String?> = ValueHolder.Defaults.value,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault.value,
    triggerInitialFetch: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = AccountSummarySingletons.errorFallbackLambda,
    queryTitle: String = "AccountSummary",
    loadingTitle: String = rememberSaveable { generateUuid() },
    modifier: Modifier,
    variant: PropertyListingState,
    linkClick: (String) -> Unit,
) {
    val scope = currentCoroutineScopeProvider()
    // Set when the request is created in this composition; the state then starts out as loading.
    var isNewRequest = false
    // Keyed on the three inputs, so changing any of them creates a new request object, which in
    // turn restarts the fetch effect below.
    val request = remember(contextInput, strategy, fetchOptions) {
        isNewRequest = true
        AccountSummaryRequest(
            contextInput = contextInput,
            summaryStrategy = strategy,
            fetchOptions = fetchOptions,
        )
    }
    // The loading title defaults to a UUID kept with rememberSaveable, so the same value reaches
    // the controller after recreation.
    val queryController = SharedUIUtils.sharedUIQueryViewModel(
        queryOptions,
        false,
        triggerInitialFetch,
        loadingTitle,
    )
    // Runs once per request identity and is cancelled and relaunched when the request changes; it
    // passes false for triggeredFromFragment, while the refresh paths pass true.
    LaunchedEffect(request) {
        queryController.fetchQueryWithMetadata(
            graphqlQuery = request,
            retry = cacheStrategy,
            triggerInitialFetch = fetchStrategy,
            triggeredFromFragment = false,
            coroutineScope = scope,
        )
    }
    // Refetches the request, forcing a refresh, with the given or the current fetch strategy.
    val refreshCallback = remember(queryController, request, cacheStrategy, fetchStrategy) {
        object : RefreshCallback {
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.fetchQueryWithMetadata(request, cacheStrategy, fetchStrategy, true, scope)
            }

            override fun invoke() {
                queryController.fetchQueryWithMetadata(request, cacheStrategy, fetchStrategy, true, scope)
            }
        }
    }
    // For a new request the flow is collected with Loading(null) as its first value, so the card
    // shows loading instead of the controller's earlier result until the flow emits.
    val state = if (isNewRequest) {
        queryController.state.collectAsStateWithLifecycle(initialValue = Response2.Loading(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    // Read once so the content and the error check below see the same snapshot.
    val response = state.value
    // The card receives the State itself, while the content lambda receives the snapshot taken
    // above.
    sharedui.SectionCard(
        modifier = modifier,
        showShimmer = true,
        queryTitle = queryTitle,
        response = state,
        content = { boxModifier, _ ->
            AccountSummaryContent(
                response,
                boxModifier,
                refreshCallback,
                variant,
                linkClick,
            )
        },
    )
    // Skipped on the composition that created the request, because the state there begins as
    // loading.
    if (!isNewRequest && response is Response2.ErrorResponse) errorContent(response.throwable)
}

/**
 * A new random value on each call; the caller keeps it stable through rememberSaveable.
 */
private fun generateUuid(): String = UUID.randomUUID().toString()
