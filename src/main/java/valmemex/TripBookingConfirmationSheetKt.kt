/*
 * Connects the trip booking confirmation sheet to a shared query controller. The fetch composable
 * builds the query, starts it inside an effect and reports the controller's state to its
 * callbacks. The view composable collects that same controller's state and passes it to the sheet
 * component.
 */
package valmemex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.graphql.Response2
import app.content.ContextInput2
import app.providers.sharedUIViewModel
import app.providers.useContext
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectState
import queries.TripBookingConfirmationQuery
import optionals.AttachRecInputMapper
import cachepolicy.QueryOptions
import calnovan.viewmodel.QueryController
import java.util.UUID

/**
 * The sheet shows whatever state is held under viewModelKey, so pass the same key and strategy
 * that the fetch uses. The default key is a remembered random UUID, so it never matches another
 * call.
 */
@Composable
internal fun tripBookingConfirmationSheetView(
  modifier: Modifier = Modifier,
  viewModelKey: String = remember { UUID.randomUUID().toString() },
  viewModelStrategy: QueryOptions = QueryOptions.BatchingDefault,
  onClose: () -> Unit = {},
  onPrimaryButtonClick: () -> Unit = {}
) = tripBookingConfirmationSheetComponent(
  modifier = modifier,
  state = tripBookingConfirmationSheetSharedUIModel(viewModelKey, viewModelStrategy).state.collectState(),
  onClose = onClose,
  onPrimaryButtonClick = onPrimaryButtonClick
)

@Composable
internal fun tripBookingConfirmationSheetFetch(
  context: ContextInput2 = useContext(),
  tripId: String,
  tripItemId: AttachRecInputMapper<String> = AttachRecInputMapper.absent(),
  queryCachePolicy: CacheStrategy? = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
  viewModelStrategy: QueryOptions = QueryOptions.BatchingDefault,
  viewModelKey: String = remember { UUID.randomUUID().toString() },
  onComplete: () -> Unit,
  onStart: () -> Unit,
  onError: () -> Unit
) {
  // A new query object is built on every composition; only the effect below decides whether it
  // triggers a fetch.
  val query =
      tripBookingConfirmationSheetQuery(context = context, tripId = tripId, tripItemId = tripItemId)

  val viewModel = tripBookingConfirmationSheetSharedUIModel(viewModelKey, viewModelStrategy)

  // Reports the current query state to the caller on every composition.
  when (viewModel.state.collectState().value) {
    is Response2.ErrorResponse -> onError()
    is Response2.LoadingResponse -> onStart()
    is Response2.SuccessResponse -> onComplete()
  }

  // The effect is keyed on the query, so it is cancelled and relaunched when a recomposition
  // builds a query that is not equal to the previous one; isForced set to true asks for a fresh
  // fetch each launch.
  LaunchedEffect(query) {
    viewModel.fetchQuery(
        query = query,
        cacheStrategy = queryCachePolicy ?: CacheStrategy.NONE,
        fetchStrategy = fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
        isForced = true
    )
  }
}

@Composable
fun tripBookingConfirmationSheetQuery(
  context: ContextInput2,
  tripId: String,
  tripItemId: AttachRecInputMapper<String>
) = TripBookingConfirmationQuery(
  context = context,
  tripId = tripId,
  tripItemId = tripItemId
)

/**
 * Looks up the shared controller by key and strategy; both the view and the fetch call this, which
 * is how fetched data reaches the sheet.
 */
@Composable
fun tripBookingConfirmationSheetSharedUIModel(
  viewModelKey: String,
  viewModelStrategy: QueryOptions = QueryOptions.BatchingDefault
): QueryController<TripBookingConfirmationQuery.Data> =
  sharedUIViewModel(
      viewModelStrategy,
      key = viewModelKey
  )
