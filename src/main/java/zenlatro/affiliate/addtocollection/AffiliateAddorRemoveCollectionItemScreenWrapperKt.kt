/*
 * Shows the affiliate collections query result inside a section card. The query is built from the
 * client context, request and context input, then fetched through a shared view model keyed by a
 * saveable request id. The response state is collected and passed to the card content. Errors are
 * also sent to errorRenderer outside the card.
 */
package zenlatro.affiliate.addtocollection

import actions.ActionType
import actions.ErrorHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import app.content.ClientContext
import app.content.ContextInput
import model.ContextRequest
import app.providers.currentContextInput
import app.providers.sharedUIViewModel
import queries.AffiliateCollectionsQuery
import app.graphql.Response2
import scopes.navigator
import sharedui.SectionCard
import flowstate.collectState
import flowstate.collectStateWithInitial

@Composable
public fun AffiliateAddorRemoveCollectionItemScreenWrapper(
  clientContext: ClientContext,
  request: ContextRequest,
  contextInput: ContextInput? = currentContextInput(),
  cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
  queryOptions: QueryOptions = QueryOptions.BatchingDefault,
  batching: Boolean = true,
  errorRenderer: @Composable
  (Throwable) -> Unit = {},
  title: String = "AffiliateAddorRemoveCollectionItemScreenWrapper",
  requestId: String = rememberSaveable { UUID.randomUUID().toString() },
  showDetails: Boolean,
  errorHandler: ErrorHandler?,
  action: (ActionType, Any) -> Unit,
) {

    val coroutineScope = navigator()
    // Set when the query is created in this composition; its state then starts out loading.
    var isNewQuery = false
    // Rebuilt only when clientContext, request or contextInput changes; each new instance restarts
    // the effect below.
    val defaults = remember(clientContext, request, contextInput) {
        isNewQuery = true
        AffiliateCollectionsQuery(clientContext = clientContext, request = request, contextInput = contextInput)
    }

    // The default requestId survives recreation through rememberSaveable, so this key stays stable
    // unless a caller passes another one.
    val controller = sharedUIViewModel<AffiliateCollectionsQuery.Data>(options = queryOptions, allowPartialSuccess = false, enableAutoPersistedQueries = batching, key = requestId)

	// Null strategies fall back to the same values as the parameter defaults.
	LaunchedEffect(defaults) {
        controller.fetchQueryWithMetadata(defaults, cacheStrategy ?: CacheStrategy.NONE, fetchStrategy ?: FetchStrategy.NETWORK_ONLY, false, coroutineScope)
	}
    // isNewQuery is reset on every composition, so it is true only when the query was just
    // rebuilt, and collection then starts at Loading(null) instead of an earlier value.
    val state = if (isNewQuery) {
        controller.state.collectStateWithInitial(Response2.Loading(null))
    } else {
        controller.state.collectState()
    }
    val rsp = state.value

        SectionCard(enabled = true, title = title, state = state) { _, _ ->
            AffiliateAddorRemoveCollectionContent(
      state = state,
      showDetails = showDetails,
      errorHandler = errorHandler,
      action = action
    )
  }
    // This is skipped on the composition that rebuilds the query, because that state begins as
    // Loading.
    if (!isNewQuery && rsp is Response2.ErrorResponse) {
      errorRenderer(rsp.throwable)
    }
}
