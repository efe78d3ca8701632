package talneno

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.content.CriteriaInput
import app.providers.SharedUIUtils
import bookingui.PageNavigator
import data.TravelersPlaybackData
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectState
import flowstate.collectStateWithInitial
import queries.InboxButtonModel
import java.util.UUID
import app.graphql.Response2
import scopes.CoroutineScopeProvider
import sharedui.SectionCard

/**
 * Runs the TalraVikTalneNo query.
 *
 * @param contextInput context info for request
 * @param criteriaInput input describing criteria associated with request
 * @param cacheStrategy cache strategy to use
 * @param fetchStrategy fetch strategy to use
 * @param queryOptions batching options to use for request
 * @param useBatching set to false in order to force the request to be sent as an individual (non-batch) request
 * @param requestId customized request ID to use instead of letting sharedui autogenerate
 * @param properties properties passed to the content
 * @param showTitle boolean to control whether title can appear
 * @param modifier Any modifier that is passed in from the parent
 * @param errorContent content to show in case of error with retrieving network data
 * @param queryName name passed to the section card
 * @param onSuccess callback passed to the content
 *
 */
@Composable fun TalraVikTalneNoQuery(
contextInput: ContextInput = SharedUIUtils.contextInput(),
        criteriaInput: CriteriaInput,
        cacheStrategy: CacheStrategy = CacheStrategy.NONE,
        fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
        queryOptions: QueryOptions = QueryOptions.BatchingDefault,
        useBatching: Boolean = true,
        errorContent: @Composable (Throwable) -> Unit = QueryConfig.errorContentLambda,
        queryName: String = "TalraVikTalneNoQuery",
        requestId: String = rememberSaveable { newRequestId() },
        modifier: Modifier,
        properties: PageNavigator,
        showTitle: Boolean,
        onSuccess: (TravelersPlaybackData) -> Unit
) {
    val coroutineScope = CoroutineScopeProvider.current()

    // Set to true only inside remember's calculation. It is true on the first composition and
    // whenever contextInput or criteriaInput changes, and false on every other recomposition.
    var isNewModel = false
    val model = remember(contextInput, criteriaInput) {
        isNewModel = true
        InboxButtonModel(contextInput, criteriaInput)
    }

    val stateViewModel = SharedUIUtils.sharedUIBatchingStateViewModel(queryOptions, false, useBatching = useBatching, requestId = requestId)

    // Keyed on model, so the query is fetched again only when a new model is created.
    LaunchedEffect(model) {
        stateViewModel.fetchQueryWithMetadata(model, cacheStrategy, fetchStrategy, shouldMockUseCase = false, coroutineScope)
    }

    // A freshly created model starts from a loading response; otherwise the current state is collected as is
    val collector = if (isNewModel) stateViewModel.state.collectStateWithInitial(Response2.Loading(null)) else stateViewModel.state.collectState()
    val response = collector.value

    SectionCard(
            canBeExpanded = true,
            title = queryName,
            state = collector,
            modifier = modifier
    ) { modifier, _ ->
        AncillaryCardContent.content(collector, modifier, properties, showTitle, onSuccess)
    }

    // Skipped on the composition that creates a new model, because that state was forced to
    // loading.
    if (!isNewModel && response is Response2.ErrorResponse<*>) {
        errorContent(response.throwable)
    }
}

/**
 * Default for requestId. rememberSaveable keeps the same value across recompositions and
 * saved-state restores.
 */
private fun newRequestId(): String {
    return UUID.randomUUID().toString()
}
