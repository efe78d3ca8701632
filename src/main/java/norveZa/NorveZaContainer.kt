/*
 * Builds a query input from the mapper parameters and keeps it across recompositions, then fetches
 * it through a shared batching query controller and shows the collected response inside a
 * full-width section card. Data goes from the parameters to the remembered ModuleTelemetry input,
 * then to the effect that fetches it, then to the controller's state, and finally to NorveZa. A
 * local flag set only when the input is rebuilt picks the initial collected state and decides
 * whether the error callback runs.
 */
package norveZa

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.AncillaryDetails
import app.content.ContextInput2
import app.content.FlightSearchDetails
import app.content.FlightsDetailComponentsCriteriaInput
import app.content.FlightsDetailCriteria
import app.content.FlightsDetailFilters
import app.graphql.BaseResponse
import app.providers.FlightsQueries
import app.recommendations.ModuleTelemetry
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import statecollector.collectState
import optionals.AttachRecInputMapper
import scopes.Navigator
import scopes.rememberNavigator
import sharedui.SectionCard
import java.util.UUID

/**
 * Container that handles fetching and data management for NorveZa components.
 * This component handles the data fetching, loading states, and errors before passing
 * the data to the NorveZa UI component.
 */
@Composable
fun NorveZaContainer(
    baggageQuery: ContextInput2 = FlightsQueries.contextInput(),
    ancillaryDetails: AttachRecInputMapper<AncillaryDetails> = AttachRecInputMapper.DefaultValueHolder,
    flightsCriteria: AttachRecInputMapper<FlightsDetailCriteria> = AttachRecInputMapper.DefaultValueHolder,
    componentsCriteria: AttachRecInputMapper<FlightsDetailComponentsCriteriaInput> = AttachRecInputMapper.DefaultValueHolder,
    detailsFilters: AttachRecInputMapper<FlightsDetailFilters> = AttachRecInputMapper.DefaultValueHolder,
    searchDetails: AttachRecInputMapper<FlightSearchDetails> = AttachRecInputMapper.DefaultValueHolder,
    setupGarvaVio: AttachRecInputMapper<Boolean> = AttachRecInputMapper.DefaultValueHolder,
    disableIslandShuffle: AttachRecInputMapper<Boolean> = AttachRecInputMapper.DefaultValueHolder,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    useQueryObserver: Boolean = true,
    errorContent: @Composable ((error: Throwable) -> Unit) = {},
    analyticsToken: String = "NorveZaContainer",
    uuid: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    norveZaInteraction: (NorveZaInteraction) -> Unit,
) {
    val navigator: Navigator = rememberNavigator()

    // Set when the query input is (re)created during this composition.
    var isNewQuery = false
    // The input is rebuilt only when one of these eight keys changes, so recompositions with equal
    // arguments reuse the same object and start no new fetch.
    val input = remember(
        baggageQuery,
        ancillaryDetails,
        flightsCriteria,
        componentsCriteria,
        detailsFilters,
        searchDetails,
        setupGarvaVio,
        disableIslandShuffle
    ) {
        // This is a plain local and not Compose state, so it is true only in the composition where
        // this lambda runs and is false again in the next one.
        isNewQuery = true
        ModuleTelemetry(
            baggageQuery,
            ancillaryDetails,
            flightsCriteria,
            componentsCriteria,
            detailsFilters,
            searchDetails,
            setupGarvaVio,
            disableIslandShuffle
        )
    }

    // The default uuid comes from rememberSaveable, so the controller gets the same id across
    // recompositions and saved-state restoration.
    val queryController = FlightsQueries.sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        noSpacer = false,
        useQueryObserver = useQueryObserver,
        uuid = uuid
    )

    // Keyed on the input object, the effect cancels its previous coroutine and fetches again only
    // when the input is recreated. It runs after composition, so the first frame is drawn before
    // the fetch starts.
    LaunchedEffect(input) {
        queryController.fetchQueryWithMetadata(input, cacheStrategy, fetchStrategy, false, navigator)
    }

    // A newly created query starts out in the loading state.
    val responseState = if (isNewQuery) {
        queryController.state.collectState(
            initialState = BaseResponse.LoadingResponse(null)
        )
    } else {
        queryController.state.collectState()
    }
    // The value is read once, so the content lambda and the error check below use the same
    // snapshot.
    val response = responseState.value

    // The card gets the State holder, but NorveZa gets the unwrapped value. The lambda's second
    // argument is ignored.
    SectionCard(
        modifier = modifier,
        isFullWidth = true,
        analyticsToken = analyticsToken,
        response = responseState
    ) { contentModifier, _ ->
        NorveZa(contentModifier, response, norveZaInteraction, errorContent)
    }

    // In the composition that rebuilds the input, an error response is not passed to errorContent
    // here.
    if (!isNewQuery && response is BaseResponse.ErrorResponse) {
        errorContent((response as BaseResponse.ErrorResponse).throwable)
    }
}
