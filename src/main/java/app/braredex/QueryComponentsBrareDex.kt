package app.braredex

import ancillary.AncillaryRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import collectors.collectState
import collectors.collectStateWithInitial
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import containers.PillWithState
import app.content.ContextInput2
import app.content.FlightSearchDetails
import models.ClickAction
import options.QueryOptions
import app.graphql.Response2
import scopes.CoroutineScopeProvider
import shared.FlightsQueries
import values.ValueHolder
import java.util.UUID

/**
 * A query-based composable for the compare saved pill that manages its own data fetching.
 *
 * @param cacheStrategy Cache strategy for the query (default: NONE)
 * @param fetchStrategy Fetch strategy for the query (default: NETWORK_ONLY)
 * @param errorFallback Composable to render on error (default: nothing)
 * @param testTag Test tag for UI testing
 * @param instanceKey Unique identifier for this component instance
 * @param onClick Callback when the pill is clicked
 */
@Composable
public fun renderBrareDexWithQuery(
	query: ContextInput2 = FlightsQueries.rememberContextInput(),
	contextSharingStrategy: ValueHolder<FlightSearchDetails> = ValueHolder.DefaultValueHolder,
	cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
	fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
	moduleLevel: QueryOptions = QueryOptions.Default,
	enabled: Boolean = true,
	errorFallback: @Composable (Throwable) -> Unit = BrareDexSingletons.getErrorFallback(),
	testTag: String = "BrareDex",
	instanceKey: String = rememberSaveable { UUID.randomUUID().toString() },
	onClick: (ClickAction) -> Unit,
) {
	val coroutineScope = CoroutineScopeProvider.current()
	// Set when the request is created anew in this composition
	var isNewRequest = false
	// A new request object is built only when the query or the sharing strategy changes. That new
	// key also restarts the fetch below.
	val ancillaryRequest = remember(query, contextSharingStrategy) {
		isNewRequest = true
		AncillaryRequest(query, contextSharingStrategy)
	}
	// The controller is tied to instanceKey, which by default is a random UUID kept by
	// rememberSaveable.
	val sharedUIQueryViewModel = FlightsQueries.rememberQueryController(moduleLevel, false, enabled, instanceKey)
	LaunchedEffect(ancillaryRequest) {
		sharedUIQueryViewModel.fetchQueryWithMetadata(
			key = ancillaryRequest,
			cacheStrategy = cacheStrategy,
			strategyFetch = fetchStrategy,
			sendAnalytics = false,
			scope = coroutineScope,
		)
	}
	// A new request starts from a loading state instead of whatever state the controller already
	// holds.
	val state = if (isNewRequest) {
		sharedUIQueryViewModel.state.collectStateWithInitial(
			Response2.LoadingResponse<AncillaryRequest.Data>(null),
		)
	} else {
		sharedUIQueryViewModel.state.collectState()
	}
	val response = state.value

	// Always asked to show; renderBrareDex itself hides the pill unless the response is a
	// success.
	PillWithState(
		shouldShowPill = true,
		testTag = testTag,
		ancillaryRequestState = state,
	) { _, _ ->
		renderBrareDex(
			state = state,
			onClick = onClick,
		)
	}

	// A newly created request starts as loading, so only an existing one renders the error fallback
	if (!isNewRequest && response is Response2.ErrorResponse) { errorFallback(response.error) }
}
