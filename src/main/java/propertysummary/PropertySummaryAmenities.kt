/*
 * Fetches price insight data for one property through a shared batching view-model and draws the
 * result in a SectionCard. The query input is rebuilt only when one of its four arguments changes,
 * and each new input starts a fetch in an effect. isNewQuery marks the composition that built the
 * input: it picks a Loading start value for the collected state and holds back onError for that
 * pass. batchingKey is saved across recreation, so the batch key stays stable.
 */
package propertysummary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import cachepolicy.QueryOptions
import app.content.ContextInput2
import app.content.FilterOption
import app.content.FlightSearchDetails
import navigation.currentNavigator
import optionals.OptionalInput
import queries.PriceInsightQuery
import queryresult.Response
import sharedui.SectionCard
import app.providers.SharedUIUtils
import java.util.UUID

@Composable
fun PropertySummaryAmenities(
    baggageQuery: ContextInput2 = SharedUIUtils.defaultContext(),
    propertyId: String,
    searchCriteria: OptionalInput<FilterOption> = OptionalInput.Defaults,
    flightSearchDetails: OptionalInput<FlightSearchDetails> = OptionalInput.Defaults,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Defaults,
    batching: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    sectionTitle: String = "PropertySummaryAmenities",
    batchingKey: String = rememberSaveable { UUID.randomUUID().toString() }
) {
    val navigator = currentNavigator()
    // Set when the query input is created in this composition.
    var isNewQuery = false
    // The block runs only on first composition or when a key changes, and sets isNewQuery during
    // that same composition.
    val input = remember(baggageQuery, propertyId, searchCriteria, flightSearchDetails) {
        isNewQuery = true
        PriceInsightQuery(
            baggageQuery,
            propertyId,
            searchCriteria,
            flightSearchDetails
        )
    }
    val queryController = SharedUIUtils.sharedUIBatchingStateViewModel<PriceInsightQuery.Data>(
        options = queryOptions,
        enabled = false,
        batching = batching,
        batchKey = batchingKey,
    )

    // Keyed on input, so the fetch repeats only for a new query, not on every recomposition.
    LaunchedEffect(input) {
        queryController.fetchQueryWithMetadata(
            input,
            cacheStrategy,
            fetchStrategy,
            false,
            navigator
        )
    }
    // A freshly created input starts from a loading state.
    val resultState = if (isNewQuery) {
        queryController.state.collectAsStateWithLifecycle(initialValue = Response.Loading(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    val result = resultState.value
    SectionCard(
        sectionTitle = sectionTitle,
        queryState = resultState,
        placeholderMiniStateLoading = true,
        content = { _, _ ->
            amenitiesContent(resultState)
        }
    )
    // For example, after propertyId changes, the first pass skips onError even if the state still
    // holds an error; later passes call it on every recomposition while the error stays.
    if (!isNewQuery && result is Response.ErrorResponse) {
        onError(result.throwable)
    }
}
