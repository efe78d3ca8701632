/*
 * Renders a section card whose content comes from a free-cancellation detail query. The query
 * object is rebuilt only when one of its five inputs changes, and an effect keyed on that object
 * asks the batching view model to fetch it. The view model's state is collected and passed to the
 * card, while the current response also goes to cancellationContent. Errors reach errorContent
 * only on compositions that did not create a new query.
 */
package ui.packages.freecancellation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.recommendations.FlightsDetailFreeCancellationCardQuery
import app.content.AncillaryDetails
import app.content.ContextInput2
import app.content.FlightSearchDetails
import app.content.FlightsDetailComponentsCriteriaInput
import app.content.FlightsDetailCriteria
import app.graphql.Response2
import app.providers.SharedUIUtils
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import cachepolicy.QueryOptions
import optionals.AttachRecInputMapper
import sharedui.SectionCard
import flows.StateCollector
import scopes.CoroutineScopeProvider
import scopes.Navigator
import viewmodels.BatchingStateViewModel
import java.util.UUID

@Composable
fun PackagesFreeCancellationCard(
    contextInput: ContextInput2 = SharedUIUtils.contextInput(),
    ancillaryDetails: AttachRecInputMapper<out AncillaryDetails> = AttachRecInputMapper.Absent,
    flightsDetailCriteria: AttachRecInputMapper<out FlightsDetailCriteria> = AttachRecInputMapper.Absent,
    flightsDetailComponentsCriteria: AttachRecInputMapper<out FlightsDetailComponentsCriteriaInput> = AttachRecInputMapper.Absent,
    flightSearchDetails: AttachRecInputMapper<out FlightSearchDetails> = AttachRecInputMapper.Absent,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Default,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String? = "PackagesFreeCancellationCard",
    queryKey: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier
): Unit {
    val navigator: Navigator = CoroutineScopeProvider.navigator()
    // Set when the query is created in this composition; such a query starts from a loading state
    // and its errors are not yet handed to errorContent.
    var isNewQuery = false
    // Only the five query inputs are keys, so changing cacheStrategy, fetchStrategy, queryOptions
    // or batching neither rebuilds the query nor triggers a new fetch.
    val startQuery: FlightsDetailFreeCancellationCardQuery = remember(contextInput,ancillaryDetails,flightsDetailCriteria,flightsDetailComponentsCriteria,flightSearchDetails) {
      isNewQuery = true
      FlightsDetailFreeCancellationCardQuery(contextInput,ancillaryDetails,flightsDetailCriteria,flightsDetailComponentsCriteria,flightSearchDetails)
    }
    // queryKey defaults to a random UUID held by rememberSaveable, so the same key is passed on
    // every recomposition and after saved-state restoration.
    val controller: BatchingStateViewModel<FlightsDetailFreeCancellationCardQuery.Data> = SharedUIUtils.sharedUIBatchingStateViewModel(queryOptions,false,batching,queryKey)
    // The fetch reruns only when the remembered query instance changes, not on ordinary
    // recompositions.
    LaunchedEffect(startQuery){
      controller.fetchQueryWithMetadata<FlightsDetailFreeCancellationCardQuery>(startQuery,cacheStrategy,fetchStrategy,false,navigator)
    }
    // On the composition that builds a new query, the state starts as loading, so the card does
    // not show a stale response from the previous inputs.
    val state: State<Response2<FlightsDetailFreeCancellationCardQuery.Data>> = if (isNewQuery) {
      StateCollector.collectWithInitial(controller.state,Response2.LoadingResponse(null))
    } else {
      StateCollector.collect(controller.state)
    }
    val response: Response2<FlightsDetailFreeCancellationCardQuery.Data> = state.value
    SectionCard.Card(modifier,true,title,null,state, { imodifier, _ ->
      cancellationContent(imodifier, response)
    })
    // For example, when the inputs change, an error left over from the old query is not reported;
    // a later recomposition that still sees an ErrorResponse reports it.
    if (!isNewQuery && response is Response2.ErrorResponse) {
      errorContent(response.throwable)
    }
  }
