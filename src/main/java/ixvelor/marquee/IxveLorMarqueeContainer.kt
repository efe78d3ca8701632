/*
 * Shows a marquee in a bordered SectionCard, driven by a query that is fetched through a shared
 * view model. The query is remembered for each context pair, and each new instance starts a fetch
 * in a LaunchedEffect that doesn't force a refresh. The marquee gets a callback that forces a
 * refetch. The view model's state flow is collected into a response that feeds both the card and
 * the marquee.
 */
package ixvelor.marquee

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.content.IxveLorContextInput
import app.graphql.QueryConfig
import app.graphql.Response
import app.providers.SharedUIUtils
import app.ixvelor.query.IxveLorQuery
import app.viewmodel.QueryConfigViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fetch.FetchCallback
import flows.StateCollector
import interaction.SponsoredContentInteraction
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
fun IxveLorMarqueeContainer(
    contextInput: ContextInput = SharedUIUtils.localContextInput(),
    ixveLorContext: IxveLorContextInput,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault,
    enableAutoPersistedQueries: Boolean = true,
    errorLambda: @Composable (Throwable) -> Unit = QueryMarqueeContainerLambdas.errorLambda,
    tag: String = "IxveLorMarqueeContainer",
    queryId: String = rememberSaveable { randomId() },
    returnPartialWhenAvailable: Boolean = false,
    modifier: Modifier,
    expanded: Boolean,
    dismissable: Boolean,
    onIxveLorInteraction: (SponsoredContentInteraction) -> Unit,
    onImpressionAction: (List<String>) -> Unit
) {
    val coroutineScope = CoroutineScopeProvider.current()

    // set when the query is (re)created during this composition
    var queryCreated = false
    // queryCreated is a plain local, not state, so it is true only on the composition where this
    // block runs: the first one, or one where contextInput or ixveLorContext changed.
    val ixveLorQuery =
        remember(contextInput, ixveLorContext) {
            queryCreated = true
            IxveLorQuery(contextInput, ixveLorContext)
        }

    // The remember has no keys, so the config is built once from the first values of batching,
    // cacheStrategy, fetchStrategy and enableAutoPersistedQueries, and later changes to them don't
    // reach it. Partial success is always off here.
    val queryMetadata: QueryConfig =
        remember {
            QueryConfig.QueryConfigBuilder()
                .setBatching(batching)
                .setAllowPartialSuccess(false)
                .setEnableAutoPersistedQueries(enableAutoPersistedQueries)
                .setCacheStrategy(cacheStrategy)
                .setFetchStrategy(fetchStrategy)
                .setViewMetadata(coroutineScope)
                .build()
        }

    val viewModel: QueryConfigViewModel<IxveLorQuery.Data> =
        SharedUIUtils.sharedUIQueryConfigViewModel(
            queryMetadata,
            queryId,
            if (returnPartialWhenAvailable) {
                ixveLorQuery
            } else {
                null
            }
        )

    // Runs again each time a new query instance is remembered, fetching it without forcing a
    // refresh.
    LaunchedEffect(ixveLorQuery) {
        viewModel.fetchQueryWithMetadata(
            query = ixveLorQuery,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            forceRefresh = false,
            requestMetadata = coroutineScope
        )
    }

    val fetchCallback =
        remember(viewModel, ixveLorQuery, cacheStrategy, fetchStrategy) {
            object : FetchCallback {
                /**
                 * The argument shadows the outer fetchStrategy, so the caller picks the strategy
                 * for this forced refetch.
                 */
                override fun invoke(fetchStrategy: FetchStrategy) {
                    viewModel.fetchQueryWithMetadata(
                        query = ixveLorQuery,
                        cacheStrategy = cacheStrategy,
                        fetchStrategy = fetchStrategy,
                        forceRefresh = true,
                        requestMetadata = coroutineScope
                    )
                }

                /**
                 * Forces a refetch with the remembered fetchStrategy.
                 */
                override fun invoke() {
                    viewModel.fetchQueryWithMetadata(
                        query = ixveLorQuery,
                        cacheStrategy = cacheStrategy,
                        fetchStrategy = fetchStrategy,
                        forceRefresh = true,
                        requestMetadata = coroutineScope
                    )
                }
            }
        }

    // On first composition queryCreated is true, so the flow is collected with a
    // LoadingResponse(null) default. On later compositions it is false and the plain collect is
    // used.
    val state =
        if (queryCreated) {
            StateCollector.collectWithInitialValue(
                flow = viewModel.getState(),
                default = Response.LoadingResponse(null),
            )
        } else {
            StateCollector.collect(flow = viewModel.getState())
        }
    val result = state.value

    SectionCard(
        modifier = modifier,
        showBorder = true,
        eventName = tag,
        state = state
    ) { modifier, _ ->
        IxveLorMarquee(
            result,
            modifier = modifier,
            fetchCallback,
            expanded = expanded,
            dismissable = dismissable,
            onIxveLorInteraction = onIxveLorInteraction,
            onImpressionAction = onImpressionAction,
            ixveLorContext = ixveLorContext
        )
    }

    // This is skipped on the creating composition, so errorLambda sees an error only on a later
    // composition whose result is an ErrorResponse.
    if (!queryCreated && result is Response.ErrorResponse) {
        errorLambda(result.throwable)
    }
}

/**
 * This is the default for queryId, and rememberSaveable keeps the same id across saved-state
 * restoration.
 */
private fun randomId(): String = UUID.randomUUID().toString()
