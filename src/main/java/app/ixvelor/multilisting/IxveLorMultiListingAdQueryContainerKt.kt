/*
 * Builds an ad query from the search inputs, fetches it through a shared batching view model and
 * shows the response inside a section card. The query is remembered against its inputs, and an
 * effect keyed on that query starts a fetch each time a new one is built. A flag that records
 * whether the query was rebuilt during this composition decides how the state is collected and
 * whether the error fallback is drawn.
 */
package app.ixvelor.multilisting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput2
import app.content.FlightSearchDetails
import app.content.LineOfBusiness2
import app.content.SearchCriteria
import app.content.IxveLorContextInput
import app.graphql.Response2
import app.providers.SharedUIUtils
import app.ixvelor.query.IxveLorQuery
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import sharedui.SectionCard
import e5.collectAsStateWithInitial
import e5.collectAsStateWithoutInitial
import optionals.AttachRecInputMapper
import scopes.CoroutineScopeProvider
import scopes.Navigator
import java.util.UUID

@Composable
fun IxveLorMultiListingAdQueryContainer(
    contextInput: ContextInput2 = SharedUIUtils.defaultContextInput(),
    ixveLorContext: IxveLorContextInput,
    searchCriteria: SearchCriteria,
    firstInput: AttachRecInputMapper<String> = AttachRecInputMapper.DefaultValueHolder,
    secondInput: AttachRecInputMapper<String> = AttachRecInputMapper.DefaultValueHolder,
    thirdInput: AttachRecInputMapper<String> = AttachRecInputMapper.DefaultValueHolder,
    flightDetails: AttachRecInputMapper<FlightSearchDetails> = AttachRecInputMapper.DefaultValueHolder,
    lob: LineOfBusiness2,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorFallback: @androidx.compose.runtime.Composable (Throwable) -> kotlin.Unit = ComposableSingletonsAdQueryContainer.errorFallback,
    containerTag: String = "IxveLorMultiListingAdQueryContainer",
    containerId: String =
        rememberSaveable { randomId() },
    resultHandler: (Response2<IxveLorQuery.Data>) -> Unit
) {
    val navigator: Navigator = CoroutineScopeProvider.currentNavigator()

    // Set only when the query below is (re)created during this composition.
    var hasCreatedQuery = false

    // The keys cover only the query's own inputs, so changing the cache strategy, fetch strategy,
    // query options or batching flag neither rebuilds the query nor starts a new fetch.
    val query: IxveLorQuery = remember(
        contextInput,
        ixveLorContext,
        searchCriteria,
        firstInput,
        secondInput,
        thirdInput,
        flightDetails,
        lob,
    ) {
        // This lambda runs only on the first composition or after a key changes, so on later
        // recompositions the flag stays false.
        hasCreatedQuery = true
        IxveLorQuery(
            contextInput = contextInput,
            ixveLorContext = ixveLorContext, searchCriteria = searchCriteria,
            firstInput = firstInput, secondInput = secondInput, thirdInput = thirdInput,
            flightDetailsInput = flightDetails, source = lob
        )
    }

    // containerId defaults to a UUID held by rememberSaveable, so the same id is passed here on
    // every recomposition and after saved state is restored.
    val controller = SharedUIUtils.sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        disableOnLocalRecordChange = false,
        isBatching = batching,
        containerId = containerId
    )

    // When the query changes, the previous effect coroutine is cancelled and a fetch starts for
    // the new query.
    LaunchedEffect(query) {
        controller.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, navigator)
    }

    // A composition that built a new query collects with LoadingResponse(null) as the initial
    // value, and any other composition collects without one.
    val state: State<Response2<IxveLorQuery.Data>> =
        if (hasCreatedQuery) collectAsStateWithInitial(controller.state, Response2.LoadingResponse(null))
        else collectAsStateWithoutInitial(controller.state)
    val result = state.value

    SectionCard(renderContent = { modifier, internalState ->
        renderResultContent(result, resultHandler, modifier, internalState)
    }, withSkeleton = true, tag = containerTag, state = state)

    // Only an ErrorResponse draws the fallback, and only on a composition that did not rebuild the
    // query.
    if (!hasCreatedQuery) {
        when (result) {
            is Response2.ErrorResponse -> {
                errorFallback(result.throwable)
            }
        }
    }
}

/**
 * Serves as the default containerId for the container above.
 */
private fun randomId(): String {
    return UUID.randomUUID().toString()
}

/**
 * Passes the result and handler on to QueryResultContent, which receives neither the modifier nor
 * the state.
 */
@Composable
private fun renderResultContent(
    result: Response2<IxveLorQuery.Data>,
    resultHandler: (Response2<IxveLorQuery.Data>) -> Unit,
    modifier: Modifier,
    state: State<*>
) {
    QueryResultContent(result, resultHandler)
}
