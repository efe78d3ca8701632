/*
 * Composable that builds sheet arguments from the context, share context and dimensions, runs a
 * query for them through a remembered view model, and shows the response inside a section card. A
 * new set of arguments restarts the query and starts collection from a loading state. Later
 * compositions collect the current state, and only then is an error response passed to the error
 * slot.
 */
package app.growth.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import content.ContextInput
import content.SheetDimensions
import content.SocialShareContext
import flowstate.collectCurrentState
import flowstate.collectState
import graphql.Response
import operations.SheetArgs
import providers.localQueryEnvironment
import queries.rememberContextInput
import queries.rememberQueryViewModel
import sharedui.SectionCard
import app.socialshare.SocialShareActionArgument
import java.util.UUID

@Composable
fun AppGrowthSheet(
    contextInput: ContextInput = rememberContextInput(),
    socialShareContext: SocialShareContext,
    dimensions: SheetDimensions,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Default,
    batchingEnabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = SheetComposables.errorContent,
    title: String = "AppGrowthSheet",
    requestId: String = rememberSaveable { randomUuid() },
    modifier: Modifier,
    shareActionArgument: SocialShareActionArgument?,
    onClose: () -> Unit
) {
    val queryEnvironment = localQueryEnvironment()
    // Set when the query is created in this composition; collection then starts from a loading state.
    var isNewQuery = false
    // The block runs only on first composition or when any of the three keys changes, so
    // isNewQuery is true just for that pass.
    val sheetArgs = remember(contextInput, socialShareContext, dimensions) {
        isNewQuery = true
        SheetArgs(contextInput, socialShareContext, dimensions)
    }
    val viewModel = rememberQueryViewModel(queryOptions, false, batchingEnabled, requestId)
    // Keyed on the remembered instance, so the query runs again only when the arguments are
    // rebuilt, not on every recomposition.
    LaunchedEffect(sheetArgs) {
        viewModel.execute(sheetArgs, cacheStrategy, fetchStrategy, false, queryEnvironment)
    }
    val responseState = if (isNewQuery) {
        viewModel.state.collectState(Response.Loading(null))
    } else {
        viewModel.state.collectCurrentState()
    }
    val response = responseState.value
    SectionCard(modifier, true, title, state = responseState) { contentModifier, _ ->
        AppGrowthSheetContent(contentModifier, responseState, shareActionArgument, onClose)
    }
    // This is skipped on the pass that created the query, which starts from a loading state.
    if (!isNewQuery && response is Response.ErrorResponse) {
        errorContent(response.throwable)
    }
}

/**
 * This is the default requestId, and rememberSaveable keeps it across saved-state restores.
 */
private inline fun randomUuid(): String {
    return UUID.randomUUID().toString()
}
