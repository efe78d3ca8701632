/*
 * Renders a query screen for PDF request params built from a context input, origin and
 * destination, loading them through a shared batching view model chosen by a saveable key. The
 * params are remembered per input triple, so a change rebuilds them, starts a new initial fetch
 * and makes state collection begin from a loading state. A refetch callback reissues the same
 * query with refresh enabled. It is passed, together with the collected state, to SeatMapData
 * inside QueryWithMetadataContent. Error content is drawn only on compositions where the params
 * were not rebuilt.
 */
package miberio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput
import app.graphql.Response2.ErrorResponse
import app.graphql.Response2.LoadingResponse
import app.optionals.Optional
import app.providers.SharedUIUtils
import app.recommendations.PdfRequestParams
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectState
import flowstate.collectStateWithInitial
import scopes.provideNavigator
import sharedui.QueryWithMetadataContent
import java.util.UUID

@Composable
fun MibeRioBenefitsPDF(
    contextInput: ContextInput = SharedUIUtils.defaultContextInput(),
    origin: Optional<String> = Optional.Absent,
    destination: Optional<String> = Optional.Absent,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.BatchingDefault,
    openBrowser: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    pageName: String = "MibeRioBenefitsPDF",
    key: String = rememberSaveable { generateUuid() },
    onSuccessCallback: (String, String) -> Unit,
    onBackPressed: () -> Unit,
    onErrorAction: (String) -> Unit
) {
    val navigator = provideNavigator()

    // True when the request params were rebuilt in this composition
    var isNewQuery = false
    // The block runs only on first composition or when contextInput, origin or destination
    // changes, so isNewQuery is true only then and false on plain recompositions.
    val requestParams = remember(contextInput, origin, destination) {
        isNewQuery = true
        PdfRequestParams(
            contextInput = contextInput,
            origin = origin,
            destination = destination,
        )
    }

    val queryVm = SharedUIUtils.sharedUIBatchingStateViewModel<PdfRequestParams.PdfResponse>(
        options = options,
        highPrioritySourceWhiteList = false,
        openBrowser = openBrowser,
        key = key
    )

    // Keyed on requestParams, so the initial non-refresh fetch runs again only when the params are
    // rebuilt.
    LaunchedEffect(requestParams) {
        queryVm.fetchQueryWithMetadata(
            queryParams = requestParams,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            refresh = false,
            navigator = navigator
        )
    }

    val refetchCallback = remember(queryVm, requestParams, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            /**
             * This overload uses the strategy passed in, which shadows the composable's
             * fetchStrategy; the no-argument overload below uses the captured one.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryVm.fetchQueryWithMetadata(
                    queryParams = requestParams,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    refresh = true,
                    navigator = navigator
                )
            }

            override fun invoke() {
                queryVm.fetchQueryWithMetadata(
                    queryParams = requestParams,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    refresh = true,
                    navigator = navigator
                )
            }
        }
    }

    // A new query starts from a loading state instead of the last emitted one
    val result = if (isNewQuery) {
        // For example, after origin changes, the screen shows LoadingResponse(null) rather than
        // the previous query's result or error.
        queryVm.state.collectStateWithInitial(LoadingResponse(null))
    } else {
        queryVm.state.collectState()
    }

    val currentState = result.value

    QueryWithMetadataContent(
        includeSectionHeader = true,
        sectionTitle = pageName,
        queryResult = result,
        contentBuilder = { _, _ ->
            SeatMapData(
                response = result,
                onSuccessCallback = onSuccessCallback,
                backPressed = onBackPressed,
                refetchPricing = refetchCallback,
                onErrorAction = onErrorAction
            )
        },
    )

    // Skipped on a new query, whose first collected value is the loading state.
    if (!isNewQuery && currentState is ErrorResponse) {
        errorContent(currentState.throwable)
    }
}

/**
 * Returns a random version 4 UUID as a string.
 */
fun generateUuid(): String {
    return UUID.randomUUID().toString()
}
