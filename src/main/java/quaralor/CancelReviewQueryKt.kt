/*
 * Shows a section card that runs a cancel-review query and renders its result through
 * DataStore.Content. A view model is built from the context and criteria inputs and rebuilt
 * whenever either changes. A batching query controller, looked up by key, fetches for that view
 * model once per instance and again whenever the content calls the refetch callback. The
 * controller's state flow drives both the card and the content. A previous error is sent to
 * onError only on passes that did not just create a new view model.
 */
package quaralor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.content.CriteriaInput
import app.graphql.Response
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fragments.Action
import scopes.CoroutineScopeProvider
import java.util.UUID
import sharedui.SectionCard
import viewmodels.CancelReviewViewModel

@Composable
fun CancelReviewQuery(
    contextInput: ContextInput = SharedUIUtils.rememberContextInput(),
    criteriaInput: CriteriaInput,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    shouldBatch: Boolean = true,
    onError: @Composable (Throwable) -> Unit = PageNavigator.defaultOnError,
    name: String = "CancelReviewQuery",
    key: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onAction: (Action) -> Unit,
    onQueryResult: (CancelReviewViewModel.Event, Map<String, Any?>) -> Unit
) {
    // This navigator goes to every fetch, from the first load and from both refetch paths.
    val navigator = CoroutineScopeProvider.rememberNavigator()
    // Set when the view model is (re)created during this composition.
    var isNewViewModel = false
    // isNewViewModel is a plain local, so it is true only in the pass where this block runs: the
    // first composition and any pass where contextInput or criteriaInput changed.
    val viewModel = remember(contextInput, criteriaInput) {
        isNewViewModel = true
        CancelReviewViewModel(
            contextInput = contextInput,
            criteriaInput = criteriaInput
        )
    }
    // The default key comes from rememberSaveable, so the same controller is looked up after
    // recreation.
    val queryController = SharedUIUtils.sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        useSap = false,
        shouldBatch = shouldBatch,
        key = key
    )
    // This runs once per view model instance; new inputs cancel the old effect and fetch again.
    LaunchedEffect(viewModel) {
        queryController.fetchQueryWithMetadata(
            viewModel = viewModel,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            fetchFromCallback = false,
            navigator = navigator
        )
    }
    // The callback is rebuilt when any captured value changes, so a refetch never reaches a
    // replaced view model or strategy.
    val fetchCallback = remember(queryController, viewModel, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke() {
                queryController.fetchQueryWithMetadata(
                    viewModel = viewModel,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    fetchFromCallback = true,
                    navigator = navigator
                )
            }

            /**
             * This overload replaces only the fetch strategy for this call and keeps the
             * remembered cache strategy.
             */
            override fun invoke(fetchStrategy2: FetchStrategy) {
                queryController.fetchQueryWithMetadata(
                    viewModel = viewModel,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy2,
                    fetchFromCallback = true,
                    navigator = navigator
                )
            }
        }
    }
    // On a pass with a new view model, LoadingResponse(null) is given as the initial value, so
    // that pass starts in loading rather than from the earlier result.
    val state = if (isNewViewModel) {
        queryController.state.collectAsStateWithLifecycle(Response.LoadingResponse(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    val value = state.value
    SectionCard(
        modifier = modifier,
        enableAtomId = true,
        name = name,
        data = state,
        content = { contentModifier, _ ->
            DataStore.Content(
                data = state,
                modifier = contentModifier,
                refetch = fetchCallback,
                onAction = onAction,
                callback = onQueryResult
            )
        }
    )
    // onError is composable and runs during composition, so it emits again on each later pass
    // while the state stays an error.
    if (!isNewViewModel && value is Response.ErrorResponse) {
        onError(value.throwable)
    }
}
