/*
 * Shows a loyalty section whose content comes from a query fetched through a shared batching
 * controller, with a bottom sheet helper and a refresh callback passed down to the content. A
 * LoyaltyActionHandler is remembered per contextInput and mojoContext, and an effect keyed on it
 * runs the first fetch. Later refreshes go through the fetch callback. The controller's state is
 * collected and shown in a SectionCard, and errorContent is added for an error response.
 */
package mojo.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput
import app.content.MojoContext
import app.graphql.queryresult.Response
import app.providers.FlightsQueries
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fetching.FetchCallback
import flows.StateCollector
import java.util.UUID
import loyalty.LoyaltyAdaptiveInterface
import queries.LoyaltyActionHandler
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import calnovan.viewmodel.BottomSheetDialogHelper

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MojoLoyaltyExperienceSectionWithBottomSheet(
    contextInput: ContextInput = FlightsQueries.contextInput(),
    mojoContext: MojoContext,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit =  {},
    title: String = "MojoLoyaltyExperienceSectionWithBottomSheet",
    queryId: String = rememberSaveable { UUID.randomUUID().toString() },
    bottomSheetDialogHelper: BottomSheetDialogHelper,
    sheetState: ModalBottomSheetState,
    onDismiss: () -> Unit,
    loyaltyAdaptiveInterface: LoyaltyAdaptiveInterface,
) {

    // The scope is passed to every fetch call below, both the initial one and the refreshes.
    val scope = CoroutineScopeProvider.current()

    // Set when the query is (re)created during this composition.
    var isNewQuery = false
    // The remember block runs only on first composition or when contextInput or mojoContext
    // change, so isNewQuery is true only in that composition and false on every later
    // recomposition.
    val actionHandler = remember(contextInput, mojoContext) {
        isNewQuery = true
        LoyaltyActionHandler(contextInput, mojoContext)
    }

    // The id defaults to a random UUID kept by rememberSaveable, so it stays the same across
    // recompositions and saved-state restore.
    val queryController = FlightsQueries.sharedUIBatchingStateViewModel(queryOptions, false, batching = batching, id = queryId)

    // Keyed on actionHandler, so a non-refresh fetch runs once per handler and runs again whenever
    // the handler is replaced.
    LaunchedEffect(actionHandler) {
        queryController.fetchQueryWithMetadata(actionHandler, cacheStrategy, fetchStrategy = fetchStrategy, isRefresh = false, scope)
    }

    // Both overloads fetch with isRefresh = true. The parameterised one uses its argument, which
    // shadows the composable's fetchStrategy, and the no-argument one uses the composable's value.
    val fetchCallback = remember(queryController, actionHandler, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.fetchQueryWithMetadata(actionHandler, cacheStrategy, fetchStrategy = fetchStrategy, isRefresh = true, scope)
            }

            override fun invoke() {
                queryController.fetchQueryWithMetadata(actionHandler, cacheStrategy, fetchStrategy = fetchStrategy, isRefresh = true, scope)
            }

        }
    }

    // A freshly created query starts from LoadingResponse(null) rather than whatever the
    // controller last held.
    val state = if (isNewQuery) {
        StateCollector.collectWithInitial(queryController.state, Response.LoadingResponse(null))
    } else {
        StateCollector.collectState(queryController.state)
    }

    val resp = state.value

    SectionCard(
        enabled = true,
        title = title,
        state = state,
    ) { _, _ ->
        ObreVioConfig.SectionContent(
            state,
            bottomSheetDialogHelper,
            sheetState,
            onDismiss,
            loyaltyAdaptiveInterface,
            fetchCallback
        )
    }

    // errorContent is skipped in the composition that creates the query, and it is drawn in
    // addition to the SectionCard.
    if (!isNewQuery && resp is Response.ErrorResponse) {
        errorContent(resp.throwable)
    }
}
