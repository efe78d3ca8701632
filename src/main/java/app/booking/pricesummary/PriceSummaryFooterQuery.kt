/*
 * Renders a price summary footer as a section card backed by a shared batching query controller.
 * Query defaults are built from the flight criteria and context input, and a launched effect
 * fetches them once per new defaults object. A remembered callback lets the footer content
 * refetch, optionally with a different fetch strategy. The collected response state feeds both the
 * card and the footer content, and error content is shown separately once the query is no longer
 * new.
 */
package app.booking.pricesummary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import content.ContextInput
import app.content.FlightsDetailCriteria
import fetch.FetchCallback
import flowstate.collectCurrentState
import flowstate.collectState
import footer.FooterAction
import app.graphql.Response2
import java.util.UUID
import queries.QueryDefaults
import scopes.rememberAsyncScope
import sharedstate.rememberSharedUIBatchingStateViewModel
import sharedstate.rememberSharedUIContextInput
import sharedui.SectionCard

@Composable fun renderFooter(
    flightsDetailCriteria: FlightsDetailCriteria,
    contextInput: ContextInput? = rememberSharedUIContextInput(),
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Default,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    queryName: String = "TalraVikPriceSummaryFooterQuery",
    requestId: String = rememberSaveable { UUID.randomUUID().toString() },
    buttonClick: (FooterAction.Primary) -> Unit,
    secondaryButtonClick: (FooterAction.Secondary) -> Unit,
    modifier: Modifier,
    onSuccess: (FooterAction) -> Unit,
) {
    val scope = rememberAsyncScope()
    // Set only when the query is (re)created during this composition
    var isNewQuery = false
    // The block runs only when criteria or context input change, so isNewQuery is true only in the
    // composition that creates new defaults and stays false on later recompositions.
    val queryDefaults = remember(flightsDetailCriteria, contextInput) {
        isNewQuery = true
        QueryDefaults(flightsDetailCriteria, contextInput)
    }
    val queryController = rememberSharedUIBatchingStateViewModel(
        queryOptions,
        false,
        batching = batching,
        requestId = requestId,
    )

    // Keyed on the defaults object, so the initial fetch restarts whenever new defaults are made;
    // it passes false as the fourth argument, while the callback's refetches pass true.
    LaunchedEffect(queryDefaults) {
        queryController.fetchQueryWithMetadata(queryDefaults, cacheStrategy, fetchStrategy, false, scope)
    }

    // Rebuilt when the controller, defaults or strategies change, so a refetch always uses current
    // values; the one-argument overload replaces the remembered fetch strategy for that call only.
    val callback: FetchCallback = remember(queryController, queryDefaults, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.fetchQueryWithMetadata(queryDefaults, cacheStrategy, fetchStrategy, true, scope)
            }

            override fun invoke() {
                queryController.fetchQueryWithMetadata(queryDefaults, cacheStrategy, fetchStrategy, true, scope)
            }
        }
    }

    // A freshly created query starts from a loading state
    val state = if (isNewQuery) {
        queryController.state.collectState(initialValue = Response2.LoadingResponse(null))
    } else {
        queryController.state.collectCurrentState()
    }

    val queryState = state.value

    // The footer content gets the same state and the refetch callback, so it can trigger reloads
    // and report actions through onSuccess.
    SectionCard(modifier, true, queryName, responseState = state, content = { contentModifier, _ -> footerContent(state, buttonClick, secondaryButtonClick, contentModifier, onSuccess, callback) })

    // Skipped in the composition that created the query, since its state was seeded as loading
    // rather than read from the controller.
    if (!isNewQuery && queryState is Response2.ErrorResponse) {
        errorContent(queryState.throwable)
    }
}
