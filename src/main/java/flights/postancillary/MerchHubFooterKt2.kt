/*
 * Renders the post-ancillary footer section by building a PostAncillaryEvent query from the
 * criteria and baggage input, fetching it through a shared batching view model, and passing the
 * resulting response state to SectionCard and merchHubFooter. The query object is remembered per
 * input pair, and a LaunchedEffect keyed on it starts a fetch whenever it changes. Errors reach
 * onError only on compositions where the query was not just rebuilt.
 */
package flights.postancillary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.graphql.Response2
import app.content.AncillaryCriteria
import app.content.ContextInput2
import app.providers.rememberContextInput
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flows.collectState
import flows.collectStateFlow
import models.MerchHubFooterModel
import models.PostAncillaryErrorDialogButtonModel
import dialogs.DialogState
import java.util.UUID
import queries.PostAncillaryEvent
import scopes.rememberJobScope
import calnovan.viewmodel.QueryController
import sharedui.SectionCard

@Composable
public fun MerchHubFooter(
  ancillaryCriteria: AncillaryCriteria,
  baggageQuery: ContextInput2 = rememberContextInput(),
  cacheStrategy: CacheStrategy = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
  queryOptions: QueryOptions = QueryOptions.BatchingDefault,
  shouldRefresh: Boolean = true,
  onError: @Composable (Throwable) -> Unit = {},
  title: String? = "MerchHubFooter",
  instanceId: String = rememberSaveable { UUID.randomUUID().toString() },
  dialogState: DialogState<String, Boolean>,
  tripId: String,
  postAncillaryViewModel: PostAncillaryViewModel,
  merchHubFooterModel: MerchHubFooterModel,
  postAncillaryErrorDialogButtonModel: PostAncillaryErrorDialogButtonModel,
) {

  val jobScope = rememberJobScope()
  // Set when the query is rebuilt for new inputs in this composition
  var isNewEvent = false
  val eventToFetchData: PostAncillaryEvent = remember(ancillaryCriteria, baggageQuery) {
    // This lambda runs only on first composition or when a key changes, so the flag is true just
    // for that pass and false on later recompositions.
    isNewEvent = true
    PostAncillaryEvent(ancillaryCriteria = ancillaryCriteria, baggageQuery = baggageQuery)
  }
  val dataFetchViewModel: QueryController<PostAncillaryEvent.Data> = sharedUIBatchingStateViewModel(queryOptions = queryOptions, forceRefresh = false, refreshOnClose = shouldRefresh, instanceId = instanceId )

  // Keyed on the query instance, so recompositions with unchanged inputs do not fetch again, and
  // the effect restarts when the inputs change.
  LaunchedEffect(eventToFetchData) {
        dataFetchViewModel.fetchQueryWithMetadata(eventToFetchData, cacheStrategy, fetchStrategy, false, jobScope) }
  // A new query starts from a loading state instead of the last stored result
  val response = if (isNewEvent) {
    dataFetchViewModel.state.collectState(Response2.LoadingResponse(null))
  } else {
    dataFetchViewModel.state.collectStateFlow()
  }
  val result = response.value
  SectionCard(title = title, initialState = true, state = response, content = { _, _ ->
    merchHubFooter(response = response, baggageQuery = baggageQuery, dialogState = dialogState, tripId = tripId, postAncillaryViewModel = postAncillaryViewModel, merchHubFooterModel = merchHubFooterModel, postAncillaryErrorDialogButtonModel = postAncillaryErrorDialogButtonModel)
  } )

  // Skipped on the pass where the query was rebuilt, so an error from the earlier inputs is not
  // reported against the new query.
  if (!isNewEvent && result is Response2.ErrorResponse) {
   onError.invoke(result.throwable)
  }

}
