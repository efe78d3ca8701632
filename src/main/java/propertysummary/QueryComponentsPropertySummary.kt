/*
 * Builds a property summary query from the caller's inputs, runs it through a query view model and
 * renders the resulting state. The inputs are remembered into one query object, and a launched
 * effect executes it each time that object is rebuilt. A remembered fetch callback re-executes the
 * same input on demand. The collected state goes to the container and content composables. The
 * empty content is called on error, but only when the input was not just rebuilt.
 */
package propertysummary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fetching.FetchCallback
import interaction.PropertyInteraction
import pc.w0_2
import queries.PropertySummaryQuery
import queryconfig.QueryConfig
import querycontainer.QueryStateContainer
import queryhelpers.rememberBaggageQuery
import queryhelpers.rememberQueryViewModel
import queryresult.QueryResponse
import schema.BaggageQuery
import app.content.FilterOption
import app.content.FlightSearchDetails
import schema.LodgingInput
import app.content.ProductIdentifier
import schema.SearchCriteria
import scopeprovider.rememberScopeProvider
import java.util.UUID

@Composable
fun PropertySummary(
    query: BaggageQuery = rememberBaggageQuery(),
    propertyId: String,
    lodging: w0_2<LodgingInput> = w0_2.a_2,
    flight: w0_2<FilterOption> = w0_2.a_2,
    filter: w0_2<SearchCriteria> = w0_2.a_2,
    details: w0_2<FlightSearchDetails> = w0_2.a_2,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    navigator: QueryConfig = QueryConfig.Default,
    disableAutoFetch: Boolean = true,
    emptyContent: @Composable (Throwable) -> Unit = {},
    referenceId: String = "PropertySummary",
    subtitle: String = rememberSaveable { randomId() },
    modifier: Modifier,
    productIdentifier: ProductIdentifier,
    propertySummaryConfigData: PropertySummaryConfigData,
    onSuccess: (propertyId: String, PropertySummaryQuery.PropertyInfo) -> Unit,
    propertyInteraction: (PropertyInteraction) -> Unit,
) {
    // The one scope here is passed to every execute call, both from the effect and from the fetch
    // callback.
    val scope = rememberScopeProvider()

    // Set when the query input is (re)created during this composition.
    var isNewQuery = false
    // If any of the six keys changes, the lambda builds a new input and sets isNewQuery for this
    // composition only. On later recompositions the lambda is skipped, so the flag stays false.
    val internalQueryInput =
        remember(query, propertyId, lodging, flight, filter, details) {
            isNewQuery = true
            PropertySummaryQuery(query, propertyId, lodging, flight, filter, details)
        }

    val queryViewModel = rememberQueryViewModel(navigator, false, disableAutoFetch, subtitle)

    // Restarts only when a new input instance is created. It passes false as the fourth argument,
    // while the fetch callback passes true.
    LaunchedEffect(internalQueryInput) {
        queryViewModel.execute(internalQueryInput, cacheStrategy, fetchStrategy, false, scope)
    }

    // Rebuilt whenever any key changes, so the callback always captures the current input and
    // strategies.
    val fetch =
        remember(cacheStrategy, queryViewModel, internalQueryInput, fetchStrategy) {
            object : FetchCallback {
                /**
                 * This overload uses the strategy handed to it, which shadows the composable's
                 * fetchStrategy parameter.
                 */
                override fun invoke(fetchStrategy: FetchStrategy) {
                    queryViewModel.execute(
                        internalQueryInput,
                        cacheStrategy,
                        fetchStrategy,
                        true,
                        scope,
                    )
                }

                /**
                 * The no-argument overload falls back to the fetchStrategy parameter of
                 * PropertySummary.
                 */
                override fun invoke() {
                    queryViewModel.execute(
                        internalQueryInput,
                        cacheStrategy,
                        fetchStrategy,
                        true,
                        scope,
                    )
                }
            }
        }

    // A freshly created query starts out in the loading state.
    val state =
        if (isNewQuery) {
            // Passing Loading(null) as the initial value means the first frame after a rebuild
            // starts in loading, not in whatever state was last held.
            queryViewModel.state.collectAsStateWithLifecycle(QueryResponse.Loading(null))
        } else {
            queryViewModel.state.collectAsStateWithLifecycle()
        }

    // Read into a local val so the Error check below can smart-cast and reach throwable.
    val value = state.value

    // The fetch callback is handed down so the content can run the query again.
    QueryStateContainer(modifier, true, referenceId, state = state) { contentModifier, _ ->
        PropertySummaryContent(
            state,
            contentModifier,
            productIdentifier,
            query,
            details,
            propertySummaryConfigData,
            propertyId,
            filter,
            onSuccess,
            propertyInteraction,
            fetch,
        )
    }

    // Skipped while isNewQuery is true. So on the composition right after an input change, an
    // error left over from the earlier input does not reach emptyContent.
    if (!isNewQuery && value is QueryResponse.Error) {
        emptyContent(value.throwable)
    }
}

/**
 * The default subtitle, kept through rememberSaveable, so each PropertySummary keeps the same
 * random id across recompositions.
 */
private fun randomId(): String {
    return UUID.randomUUID().toString()
}
