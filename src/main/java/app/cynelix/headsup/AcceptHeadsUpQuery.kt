/*
 * Runs the heads-up acceptance query for the given context and criteria inputs and renders the
 * response inside a section card. A key is built from the inputs, and whenever it changes a
 * launched effect starts a fresh fetch through a view model from SharedUIUtils, identified by sid.
 * A FetchCallback lets the rendered content fetch more. The view model's state is collected once
 * and shared by SectionCard, the module-level renderer and the error check.
 */
package app.cynelix.headsup

import actions.UiAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput2
import app.content.CriteriaInput2
import app.graphql.Response
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fetch.FetchCallback
import java.util.UUID
import queries.HeadsUpQueryKey
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import statecollect.collectState
import statecollect.collectWithInitial

/**
 * sid defaults to a UUID held by rememberSaveable, so it stays fixed across recomposition and
 * saved-state restore unless the caller passes one.
 */
@Composable
fun AcceptHeadsUpQuery(
    contextInput: ContextInput2 = SharedUIUtils.defaultContextInput(),
    criteriaInput: CriteriaInput2,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    useBatching: Boolean = true,
    errorBlock: @Composable (Throwable) -> Unit = {},
    sectionTitle: String = "AcceptHeadsUpQuery",
    sid: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onAction: (UiAction) -> Unit,
    onQuerySuccess: (HeadsUpQueryKey.AcceptHeadsUpQueryData) -> Unit,
) {
    val scope = CoroutineScopeProvider.navigator()
    // Set when the query object is (re)created in this composition.
    var isNewQuery = false
    // Rebuilt only when contextInput or criteriaInput change; only that rebuilding run sets
    // isNewQuery.
    val key = remember(contextInput, criteriaInput) {
        isNewQuery = true
        HeadsUpQueryKey(
            contextInput,
            criteriaInput,
        )
    }

    val vm = SharedUIUtils.sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        useCache = false,
        useBatching = useBatching,
        sid = sid,
    )

    // Restarts whenever key changes, cancelling the previous run; fetchMore = false marks it as
    // the initial load.
    LaunchedEffect(key) {
        vm.fetchQueryWithMetadata(
            queryKey = key,
            cacheStrategy,
            fetchStrategy,
            fetchMore = false,
            scope,
        )
    }

    // The no-argument invoke reuses the remembered fetchStrategy, while the other one takes the
    // caller's; both send fetchMore = true.
    val data = remember(vm, key, cacheStrategy, fetchStrategy) {
       object : FetchCallback {
            override fun invoke(fetchStrategy: FetchStrategy) {
                vm.fetchQueryWithMetadata(key, cacheStrategy, fetchStrategy, fetchMore = true, scope)
            }
            override fun invoke() {

                vm.fetchQueryWithMetadata(key, cacheStrategy, fetchStrategy, fetchMore = true, scope)
            }
        }
    }

    // Right after a key change, collection starts from LoadingResponse(null) instead of the view
    // model's current value.
    val state = if (isNewQuery) {
        vm.state.collectWithInitial(Response.LoadingResponse(null))
    } else {
        vm.state.collectState()
    }
    val contentState = state.value

    SectionCard(
        modifier,
        enabled = true,
        sectionTitle = sectionTitle,
        state = state,
        content = { contentModifier, _ ->
            AcceptHeadsUpQueryModuleLevel.render(state, contentModifier, data, onAction, onQuerySuccess)
        },
    )

    // Skipped on the composition that built a new key, so errorBlock only runs on later
    // compositions whose state is an error.
    if (!isNewQuery && contentState is Response.ErrorResponse) {
        errorBlock(contentState.throwable)
    }
}
