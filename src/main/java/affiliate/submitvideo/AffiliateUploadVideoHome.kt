/*
 * Builds an upload state holder from the context input, client context and request, starts its
 * fetch through a shared batching view model, and renders the resulting state in a section card
 * that hosts the upload video content. The holder is recreated only when one of its three inputs
 * changes, and the same flag chooses the initial value for state collection and whether errors
 * reach errorComponent. The fetch is keyed to the holder instance, so it runs once per holder
 * rather than on every recomposition.
 */
package affiliate.submitvideo

import affiliate2.AffiliateViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ClientContext
import app.content.ContextInput2
import app.content.UploadRequest
import app.graphql.Response
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectState
import flowstate.collectStateWithInitial
import queries.UploadStateHolder
import scopes.currentStore
import sharedquery.rememberContextInput
import sharedquery.sharedUIBatchingStateViewModel
import sharedui.SectionCard
import java.util.UUID

/**
 * The default initialSectionCardViewId uses rememberSaveable, so the random id stays the same
 * across recompositions and saved-state restores.
 */
@Composable
fun AffiliateUploadVideoHome(
    contextInput: ContextInput2? = rememberContextInput(),
    clientContext: ClientContext,
    request: UploadRequest,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    isVersionedJsonEnabled: Boolean = true,
    errorComponent: @Composable (Throwable) -> Unit = {},
    viewId: String = "AffiliateUploadVideoHome",
    initialSectionCardViewId: String = rememberSaveable { newRandomId() },
    affiliateViewModel: AffiliateViewModel,
    onDismiss: () -> Unit,
) {
    val store =
        currentStore()
    // Set when the query is created anew in this composition.
    var isNewQuery = false
    // The block runs, and sets isNewQuery to true, only on the first composition or when any of
    // the three keys changes. Later recompositions reuse the holder and leave the flag false.
    val clientSideFlowStrategy =
        remember(contextInput, clientContext, request) {
            isNewQuery = true
            UploadStateHolder(contextInput, clientContext, request)
        }
    val viewModel = sharedUIBatchingStateViewModel(queryOptions, false, isVersionedJsonEnabled, initialSectionCardViewId)
    // Because this is keyed on the holder, a new holder cancels any running fetch and starts
    // another.
    LaunchedEffect(clientSideFlowStrategy) {
        viewModel.fetchQueryWithMetadata(clientSideFlowStrategy, cacheStrategy, fetchStrategy, false, store)
    }
    val flow = viewModel.state
    // When the holder is new, collection starts from NotFetched(null) instead of whatever value
    // the flow currently holds.
    val state =
        if (isNewQuery) {
            collectStateWithInitial(flow, Response.NotFetched(null))
        } else {
            collectState(flow)
        }
    val stateData = state.value
    SectionCard(enabled = true, viewId = viewId, cacheResponseError = state) { _, _ ->
        AffiliateUploadVideoContent(state, affiliateViewModel, onDismiss)
    }

    // In the composition that creates the holder, an error is not passed to errorComponent. It is
    // passed only on later recompositions.
    if (!isNewQuery && stateData is Response.ErrorResponse) {
        errorComponent(stateData.throwable)
    }
}

/**
 * Produces a random UUID string, used as the default section card view id.
 */
private fun newRandomId(): String = UUID.randomUUID().toString()
