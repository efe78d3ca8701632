/*
 * Renders a price summary query inside a draggable section card and passes the result, a refetch
 * callback and the action handlers to the content composable. The query action is rebuilt whenever
 * its context, criteria or strategy input changes. Each new action starts an unforced fetch
 * through the batching controller, and the callback lets the content force a refetch later. A
 * local flag records whether the action was created in the current composition pass. That flag
 * decides how state is collected and whether error content is shown.
 */
package talravik.headsup

import actions.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.providers.rememberContextInput
import app.providers.sharedUIBatchingStateViewModel
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import flows.collectCurrentState
import flows.collectState
import java.util.UUID
import notificationmodel.ContextInput
import notificationmodel.CriteriaInput
import app.content.ReviewQueryStrategy
import queries.PriceSummaryAction
import results.QueryResult
import scopes.currentCoroutineScope
import sharedui.SectionCard

/**
 * @param errorContent - Rendered with the error's [Throwable] when the query state is an error response
 *   and the query was not newly created in this composition.
 *
 * @param refresh - Passed on when creating the query controller. Defaults to TRUE
 *
 * @param cacheStrategy - The caching strategy used when fetching the query. Defaults to CacheStrategy.NONE.
 *
 * @param fetchStrategy - The FetchStrategy used for the initial fetch. Defaults to FetchStrategy.NETWORK_ONLY.
 *
 * @param modifier - The [Modifier] to be applied to this TalraVikHeadsUpQuery.
 */
@Composable
fun TalraVikHeadsUpQuery(
    contextInput: ContextInput? = rememberContextInput(),
    criteriaInput: CriteriaInput,
    strategy: ReviewQueryStrategy,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Default,
    refresh: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "TalraVikHeadsUpQuery",
    queryKey: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onAction: (State) -> Unit,
    onQuerySuccess: (PriceSummaryAction.Data) -> Unit
) {
    val coroutineScope = currentCoroutineScope()

    // Set when the query is (re)created in this composition
    var isNewQuery = false
    // The remember block runs only on first composition or when one of the three keys changes. It
    // is therefore the only place isNewQuery becomes true, and since that flag is a plain local it
    // is false again on every later recomposition.
    val priceSummaryAction = remember(contextInput, criteriaInput, strategy) {
        isNewQuery = true
        PriceSummaryAction(contextInput = contextInput, criteriaInput = criteriaInput, queryStrategy = strategy)
    }

    // The default queryKey comes from rememberSaveable, so the same key is passed to the
    // controller across recompositions and saved-state restores.
    val queryController = sharedUIBatchingStateViewModel(queryOptions, false, refresh, queryKey)

    // The effect is keyed on the action, so each newly created action triggers one fetch with
    // force set to false. A fetch that is still running is cancelled when the key changes.
    LaunchedEffect(key1 = priceSummaryAction) {
        queryController.fetchQueryWithMetadata(
            action = priceSummaryAction,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            force = false,
            coroutineScope = coroutineScope
        )
    }

    // Both overloads force a refetch of the current action. The parameterised one overrides the
    // composable's fetchStrategy with its argument, while the no-argument one reuses the
    // composable's fetchStrategy.
    val callback = remember(queryController, priceSummaryAction, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.fetchQueryWithMetadata(
                    action = priceSummaryAction,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    force = true,
                    coroutineScope = coroutineScope
                )
            }

            override fun invoke() {
                queryController.fetchQueryWithMetadata(
                    action = priceSummaryAction,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    force = true,
                    coroutineScope = coroutineScope
                )
            }
        }
    }

    // On the pass that creates the action, collection starts from LoadingResponse(null) instead of
    // the controller's current state.
    val queryResponse = if (isNewQuery) {
        collectState(queryController.state, QueryResult.LoadingResponse(null))
    } else {
        collectCurrentState(queryController.state)
    }
    val talraVikHeadsUpQueryResponse = queryResponse.value

    SectionCard(modifier = modifier,
        draggable = true,
        title = title,
        queryState = queryResponse) { contentModifier, _ ->

        TalraVikHeadsUpContent(
            query = queryResponse,
            modifier = contentModifier,
            fetchCallback = callback,
            onAction = onAction,
            onQuerySuccess = onQuerySuccess
        )
    }

    // An ErrorResponse renders errorContent only when the action was not created in this pass. For
    // example, when the criteria change, the first pass skips errorContent even if the state is an
    // error. All other states render nothing here.
    when (val serviceStatus = talraVikHeadsUpQueryResponse) {
        is QueryResult.ErrorResponse -> {
            if (!isNewQuery) {
                errorContent(serviceStatus.throwable)
            }
        }

        else -> {
        }
    }
}
