/*
 * Builds a search request from the form inputs, fetches it through a shared batching query
 * controller and shows the result inside a section card. The request is remembered against its
 * five inputs, so changing any of them makes a new request, and that new request restarts the
 * fetch effect. A local flag records whether the request was built in the current composition.
 * That flag decides whether the state starts out as loading or as the controller's current value,
 * and it also decides whether the error content is shown.
 */
package packages.search.ui

import actions.PackagesSearchAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.providers.defaultBaggageQuery
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import items.AncillaryItem
import notificationmodel.ContextInput
import app.content.ProductShoppingCriteriaInput
import app.content.TripType
import optionals.ValueHolder
import queryresult.QueryResult
import calnovan.viewmodel.QueryController
import requests.AncillaryRequest
import scopes.currentCoroutineScope
import sharedui.SectionCard
import stateflow.collectCurrentState
import stateflow.collectState
import java.util.UUID

@Composable
fun queryForm(
    baggageQuery: ContextInput = defaultBaggageQuery(),
    productCriteria: ValueHolder<ProductShoppingCriteriaInput> = ValueHolder.Defaults.Missing,
    packageType: ValueHolder<TripType> = ValueHolder.Defaults.Missing,
    showLabel: ValueHolder<Boolean> = ValueHolder.Defaults.Missing,
    showHint: ValueHolder<Boolean> = ValueHolder.Defaults.Missing,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    useBatching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    tag: String? = "PackagesSearchFormQueryInternal",
    uuid: String = rememberSaveable {
        // rememberSaveable keeps this generated id across recreation, so the same id reaches the
        // controller lookup each time.
        UUID.randomUUID().toString()
    },
    modifier: Modifier,
    onLoaded: (AncillaryItem) -> Unit,
    onError: () -> Unit,
    publicAction: (PackagesSearchAction) -> Unit,
) {
    val coroutineScope = currentCoroutineScope()
    // This is a plain variable and not state, so it is false on every recomposition unless the
    // remember block below runs, which happens only on first composition or when a key changes.
    var requestCreated = false
    val request = remember(
        baggageQuery,
        productCriteria,
        packageType,
        showLabel,
        showHint,
    ) {
        requestCreated = true
        AncillaryRequest(
            baggageQuery = baggageQuery,
            productCriteria = productCriteria,
            packageType = packageType,
            showLabel = showLabel,
            showHint = showHint,
        )
    }
    val queryController: QueryController<AncillaryRequest.Content> =
        sharedUIBatchingStateViewModel(
            queryOptions = queryOptions,
            initialStateLoading = false,
            useBatching = useBatching,
            uuid = uuid,
        )

    // Because the effect is keyed on the remembered request, recompositions that reuse the same
    // request do not fetch again, and the fetch runs on the composition's scope rather than the
    // effect's own scope.
    LaunchedEffect(request) {
        queryController.fetchQueryWithMetadata(
            requestType = request,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            refreshing = false,
            scope = coroutineScope,
        )
    }

    // A request created in this composition starts from a loading state.
    val queryState = if (requestCreated) {
        // Seeding the collection with a loading result makes a new request show the skeleton
        // instead of the previous request's result.
        queryController.state.collectState(QueryResult.LoadingResponse(null))
    } else {
        queryController.state.collectCurrentState()
    }

    val finalState = queryState.value

    SectionCard(
        modifier = modifier,
        visible = true,
        tag = tag,
        state = queryState,
    ) { innerModifier, _ ->
        renderState(
            state = queryState,
            packageType = packageType,
            modifier = innerModifier,
            onLoaded = onLoaded,
            onError = onError,
            publicAction = publicAction,
        )
    }

    // A freshly created request starts from loading, so this only ever shows an error that was
    // already in the controller's current state.
    if (!requestCreated && finalState is QueryResult.ErrorResponse) {
        errorContent(finalState.throwable)
    }
}
