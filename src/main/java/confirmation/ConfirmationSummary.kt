/*
 * Loads the confirmation query for an order through a shared batching view model and renders the
 * response inside a SectionCard. The query object is remembered per context, order and input
 * mapper. A LaunchedEffect keyed on that object fetches it, so a fetch runs only when a new query
 * is made. The view model's state is collected with lifecycle awareness and handed to
 * ConfirmationSummaryContent. Errors go to onErrorLambda only in compositions that did not just
 * create the query.
 */
package confirmation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.providers.useContext
import app.providers.sharedUIViewModel
import cachepolicy.QueryOptions
import com.apollographql.apollo3.api.Optional
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import graphqltypes.AttachRecInputData
import app.content.ContextInput
import types.LineOfBusiness
import scopes.navigator as findSimpleNavigator
import purchase.PurchaseTracker as ConfirmationPayload
import queries.ConfirmationQuery
import app.graphql.Response2
import sharebanner.AncillaryRequest
import sharebanner.ErrorRenderers
import sharedui.SectionCard
import java.util.UUID

@Composable
fun ConfirmationSummary(
    contextInput: ContextInput = useContext(),
    orderId: String,
    inputMapper: Optional<AttachRecInputData> = Optional.Absent,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.BatchingDefault,
    enableHintsUniquenessCheck: Boolean = true,
    onErrorLambda: @Composable (Throwable) -> Unit = {},
    traceName: String = "ConfirmationSummary",
    sessionId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    checkoutSessionId: String,
    onCtaClick: (String) -> Unit,
    onConfirmationScreenLoaded: () -> Unit,
    lineOfBusiness: LineOfBusiness,
    hideTripViews: Boolean,
    screenshotDetector: AncillaryRequest,
    shareBannerProvider: ErrorRenderers,
    clickHandler: ConfirmationPayload?,
) {
    val navigator = findSimpleNavigator()

    // Set when the query is (re)created in this composition
    var isNewQuery = false
    // The lambda runs only when one of these keys changes, so the plain local flag above is true
    // only in the composition that built the query.
    val query = remember(contextInput, orderId, inputMapper) {
        isNewQuery = true
        ConfirmationQuery(contextInput, orderId, inputMapper)
    }
    // The view model is looked up by these options and the sessionId, which rememberSaveable keeps
    // across configuration changes by default.
    val queryBatchingStateViewModel = sharedUIViewModel<ConfirmationQuery.Data>(
        options,
        false,
        enableHintsUniquenessCheck,
        sessionId
    )

    // Null strategies fall back to NONE and NETWORK_ONLY, the same values as the parameter
    // defaults.
    LaunchedEffect(query) {
        queryBatchingStateViewModel.fetchQueryWithMetadata(
            query = query, cacheStrategy = cacheStrategy ?: CacheStrategy.NONE,
            fetchStrategy = fetchStrategy ?: FetchStrategy.NETWORK_ONLY, isForced = false, viewMetaData = navigator
        )
    }

    // On a new query, the first frame shows LoadingResponse(null) rather than the view model's
    // current value, which may still hold the response for the previous order.
    val state = if (isNewQuery) {
        queryBatchingStateViewModel.state.collectAsStateWithLifecycle(
            initialValue = Response2.LoadingResponse(null)
        )
    } else {
        queryBatchingStateViewModel.state.collectAsStateWithLifecycle()
    }
    val result = state.value

    SectionCard(
        state = state,
        title = traceName,
        modifier = modifier,
        enabled = true
    ) { mod, _ ->
        ConfirmationSummaryContent(
            result,
            mod,
            checkoutSessionId,
            orderId,
            onCtaClick,
            onConfirmationScreenLoaded,
            lineOfBusiness,
            hideTripViews,
            screenshotDetector,
            shareBannerProvider,
            clickHandler
        )
    }

    // Skipped in the composition that created the query, so an earlier query's error is not
    // reported against the new one. Because onErrorLambda is composable, it runs again on each
    // recomposition while the error remains.
    if (!isNewQuery && result is Response2.ErrorResponse<*>) {
        onErrorLambda(result.throwable)
    }
}
