/*
 * Builds an AncillaryCardContent query for a context and placement, fetches it through a shared
 * batching view model and wraps the result in a SectionCard that renders the response-based
 * LoyaltyRewardsSummary overload. The query is remembered per contextInput and placement, and a
 * LaunchedEffect keyed on that query starts a new fetch whenever it is recreated. State is
 * collected from the view model with lifecycle awareness, and errorRenderer runs only for errors
 * seen on a composition that did not just recreate the query.
 */
package jalrerio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import content.ContextInput
import content.Placement
import graphql.Response
import java.util.UUID
import app.providers.rememberContextInput
import app.providers.SharedUIUtils.sharedUIBatchingStateViewModel
import queries.AncillaryCardContent
import scopes.navigator
import sharedui.SectionCard

@Composable
fun LoyaltyRewardsSummary(
    contextInput: ContextInput = rememberContextInput(),
    placement: Placement,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batchEnabled: Boolean = true,
    errorRenderer: @Composable (Throwable) -> Unit = { },
    testTagName: String = "LoyaltyRewardsSummary",
    randomKey: String = rememberSaveable { UUID.randomUUID().toString() },
    onClick: (String) -> Unit,
    modifier: Modifier,
    showHeader: Boolean
) {
    val coroutineScope = navigator
    // Set when the query is (re)created during this composition
    var isNewQuery = false
    val query = remember(contextInput, placement) {
        isNewQuery = true
        AncillaryCardContent(contextInput, placement)
    }

    // randomKey comes from rememberSaveable by default, so the same key reaches the view model
    // after recreation.
    val viewModel = sharedUIBatchingStateViewModel(queryOptions, false, batchEnabled, randomKey)
    LaunchedEffect(query) {
        viewModel.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, coroutineScope)
    }
    // When the query was just recreated, the state starts as a LoadingResponse instead of the
    // flow's current value.
    val loadableState = if (isNewQuery) {
        viewModel.state.collectAsStateWithLifecycle(initialValue = Response.LoadingResponse(null))
    } else {
        viewModel.state.collectAsStateWithLifecycle()
    }
    val loadableResult = loadableState.value

    SectionCard(modifier = modifier, true, testTag = testTagName, result = loadableState) { modifier, _ ->
        LoyaltyRewardsSummary(loadableResult, onClick, modifier, showHeader)
    }

    // On the pass that recreates the query, the state starts as loading, so only errors seen on
    // later passes reach errorRenderer.
    if (!isNewQuery && loadableResult is Response.ErrorResponse) {
        errorRenderer(loadableResult.throwable)
    }
}
