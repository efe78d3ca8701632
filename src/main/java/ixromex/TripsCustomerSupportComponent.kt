/*
 * Builds an ancillary query from the context, primary id and value holder, fetches it through a
 * batching state view model keyed by an id, and shows the result in a section card whose content
 * ErrorRenderers draws with a refetch callback. The request is rebuilt only when its inputs
 * change, and each rebuild starts a new fetch. A freshly built request is collected from a loading
 * state; otherwise the current state is collected, and an error response is passed to
 * errorContent.
 */
package ixromex

import actions.ActionEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput2
import app.content.QueryVariable
import app.graphql.Response2
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fetching.FetchCallback
import flowstate.StateCollector
import optionals.AttachRecInputMapper
import queries.AncillaryRequest
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
fun TripsCustomerSupportComponent(
    contextInput: ContextInput2? = SharedUIUtils.defaultContextInput(),
    primaryId: QueryVariable,
    valueHolder: AttachRecInputMapper<QueryVariable> = AttachRecInputMapper.DefaultValueHolder,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit =
        QueryComponentsSingletons.lambda,
    title: String = "TripsCustomerSupportComponent",
    id: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    navAction: (ActionEvent) -> Unit,
) {
    val coroutineScope = CoroutineScopeProvider.navigator()
    // Set when the request is created during this composition.
    var isNewQuery = false
    // isNewQuery becomes true only in the composition where remember recomputes, so it stays false
    // on later recompositions with the same inputs.
    val contextNavigator =
        remember(contextInput, primaryId, valueHolder) {
            isNewQuery = true
            AncillaryRequest(contextInput, primaryId, valueHolder)
        }
    // The default id comes from rememberSaveable, so it keeps one value across recompositions and
    // saved-state restores.
    val queryController =
        SharedUIUtils.sharedUIBatchingStateViewModel(
            options,
            false,
            batching,
        id
        )
    // Runs the first fetch with false as its fourth argument. A changed request restarts this
    // effect and cancels the previous run.
    LaunchedEffect(contextNavigator) {
        queryController.fetchQueryWithMetadata(
            contextNavigator,
            cacheStrategy,
            fetchStrategy,
            false,
            coroutineScope
        )
    }
    // Refetches pass true as the fourth argument, unlike the first fetch. The callback is rebuilt
    // whenever the controller, request or either strategy changes.
    val fetchCallback: FetchCallback =
        remember(queryController, contextNavigator, cacheStrategy, fetchStrategy) {
            object : FetchCallback {
                /**
                 * Uses the given strategy instead of the component's, for example NETWORK_ONLY in
                 * place of a cached strategy.
                 */
                override fun invoke(strategy: FetchStrategy) {
                    queryController.fetchQueryWithMetadata(
                        contextNavigator,
                        cacheStrategy,
                        strategy,
                        true,
                        coroutineScope
                    )
                }

                /**
                 * Repeats the fetch with the component's own fetch strategy.
                 */
                override fun invoke() {
                    queryController.fetchQueryWithMetadata(
                        contextNavigator,
                        cacheStrategy,
                        fetchStrategy,
                        true,
                        coroutineScope
                    )
                }
            }
        }
    // A new request starts from the loading state; an existing one resumes its current state.
    val state =
        if (isNewQuery) {
            // The loading placeholder covers the gap before the new fetch emits.
            StateCollector.collectAsState(
                queryController.state,
                Response2.LoadingResponse(null)
            )
        } else {
            StateCollector.collectCurrentAsState(queryController.state)
        }
    SectionCard(
        modifier = modifier,
        hasBoxPadding = true,
        title = title,
        currState = state,
        contentComposable = { contentModifier, _ ->
            ErrorRenderers.render(
                state,
                contentModifier,
                navAction,
                fetchCallback
            )
        }
    )
    // Read after the card so that any error content is added below it.
    val value = state.value
    // Errors are only reported for a request that was not just created.
    if (!isNewQuery && value is Response2.ErrorResponse) {
        errorContent(value.throwable)
    }
}
