/*
 * Fetches the booking policies query and shows its result inside a section card. The baggage
 * query, criteria input and review strategy are combined into one remembered QueryCriteria. That
 * object keys both the fetch effect and the choice of starting state. A shared batching view model
 * runs the fetch and exposes the response state. The card renders from that state, and error
 * responses are passed to errorLog. The isNewQuery flag lives only within one composition pass and
 * is set only while the criteria block runs.
 */
package bookingservice.policies.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.graphql.Response2
import app.providers.FlightsQueries
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectState
import java.util.UUID
import app.content.ContextInput2
import notificationmodel.CriteriaInput
import app.content.ReviewQueryStrategy
import policymodel.ListingItem
import policyquery.QueryCriteria
import sharedui.SectionCard
import typography.CardHeadingStyle

/**
 * Query orchestration for booking service policies.
 * The composable fetches the policies query and renders the result inside a section card.
 */
object BookingServicePoliciesQueryComponents {

    @Composable
    fun BookingServicePoliciesQuery(
        baggageQuery: ContextInput2 = FlightsQueries.defaultBaggageQuery(),
        criteriaInput: CriteriaInput,
        strategy: ReviewQueryStrategy,
        cacheStrategy: CacheStrategy = CacheStrategy.NONE,
        fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
        queryOptions: QueryOptions = QueryOptions.BatchingDefault,
        batching: Boolean = true,
        errorLog: @Composable (Throwable) -> Unit = QueryErrorComposables.errorLambda,
        title: String = "BookingServicePoliciesQuery",
        requestId: String = rememberSaveable { generateRequestId() },
        modifier: Modifier,
        cardHeadingStyle: CardHeadingStyle,
        expanded: Boolean,
        onSuccess: (ListingItem) -> Unit
    ) {
        val navigator = app.navigation.currentNavigator()
        // Set when the criteria are created anew in this composition
        var isNewQuery = false
        // This block runs only on the first composition or when one of its three keys changes. So
        // isNewQuery is true only in the pass that builds a new QueryCriteria.
        val criteria = remember(baggageQuery, criteriaInput, strategy) {
            isNewQuery = true
            QueryCriteria(
                baggageQuery = baggageQuery,
                criteria = criteriaInput,
                reviewStrategy = strategy
            )
        }
        val viewModel = FlightsQueries.sharedUIBatchingStateViewModel(
            queryOptions = queryOptions,
            middlewareEnabled = false,
            batching = batching,
            requestId = requestId
        )
        // The suspend lambda is rebuilt when any key changes. It always fetches the first page,
        // with isLoadMore false.
        val queryFn = remember(
            viewModel,
            criteria,
            cacheStrategy,
            fetchStrategy,
            navigator
        ) {
            suspend {
                viewModel.fetchQueryWithMetadata(
                    queryCriteria = criteria,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isLoadMore = false,
                    navigator = navigator
                )
            }
        }

        // The effect is keyed only on criteria. A change to cacheStrategy, fetchStrategy or
        // navigator alone swaps queryFn but starts no new fetch.
        LaunchedEffect(criteria) {
            queryFn()
        }

        // New criteria start from the loading state instead of the previous result
        val state = if (isNewQuery) {
            viewModel.state.collectState(Response2.LoadingResponse(null))
        } else {
            // Later passes collect without a starting value and keep showing the latest emitted
            // response.
            viewModel.state.collectState()
        }
        val response = state.value

        SectionCard(
            modifier = modifier,
            isLast = true,
            title = title,
            sharedUIQueryState = state,
            content = { modifier1, _ ->
                CardModel.PoliciesContent(state, modifier1, cardHeadingStyle, expanded, onSuccess)
            }
        )

        // Errors are skipped in the pass that creates new criteria. On every later pass where the
        // response is still an error, errorLog is composed again.
        if (!isNewQuery && response is Response2.ErrorResponse) {
            errorLog(response.throwable)
        }
    }

    /**
     * Generates a random request ID.
     */
    private fun generateRequestId(): String {
        // Used as the requestId default through rememberSaveable, so the same ID is kept across
        // saved-state restoration.
        return UUID.randomUUID().toString()
    }
}
