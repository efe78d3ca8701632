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
import model.ContextInput
import model.ContextRequest
import providers.currentContextInput
import providers.sharedUIBatchingStateViewModel
import queries.ComponentDefaults
import app.graphql.Response2
import scopes.currentCoroutineScope
import sharedui.SectionCard
import statecollect.collectState
import statecollect.collectStateWithInitial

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

    val coroutineScope = currentCoroutineScope()
    // Set when the query is created in this composition; its state then starts out loading.
    var isNewQuery = false
    // The block runs only when clientContext, request or contextInput change, so isNewQuery is
    // true just in the composition that builds new defaults.
    val defaults = remember(clientContext, request, contextInput) {
        isNewQuery = true
        ComponentDefaults(clientContext = clientContext, request = request, contextInput = contextInput)
    }

    val controller = sharedUIBatchingStateViewModel(queryOptions = queryOptions, precalculateFlag = false, batching = batching, requestId = requestId)

	// Keyed on defaults, so plain recomposition never refetches.
	LaunchedEffect(defaults) {
        controller.fetchQueryWithMetadata(defaults, cacheStrategy, fetchStrategy, false, coroutineScope)
	}
    // A new query starts from Loading(null), so state left over from earlier defaults is not shown
    // meanwhile.
    val state = if (isNewQuery) {
        controller.state.collectStateWithInitial(Response2.Loading(null))
    } else {
        controller.state.collectState()
    }
    val rsp = state.value

        SectionCard(isEnabled = true, title = title, result = state) { _, _ ->
            AffiliateAddorRemoveCollectionContent(
      state = state,
      showDetails = showDetails,
      errorHandler = errorHandler,
      action = action
    )
  }
    // Skipped on a new query's first composition, where state is forced to Loading.
    if (!isNewQuery && rsp is Response2.ErrorResponse) {
      errorRenderer(rsp.throwable)
    }
}
