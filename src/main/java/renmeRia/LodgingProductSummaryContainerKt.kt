/*
 * Builds an AncillaryRequest from the property, search and baggage inputs and fetches it through a
 * batching query controller tied to tripViewId. It shows the result inside a SectionCard. The
 * request is remembered against seven of the inputs, and each new instance starts one
 * LaunchedEffect fetch. State collection begins at Loading only in the composition where the
 * request was rebuilt. The card passes the response to LodgingProductSummaryContent, and
 * errorContent is also drawn after the card for an error that is not from a fresh request.
 */
package renmeRia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import e5.collectState
import app.providers.rememberDefaultBaggageQuery
import app.providers.sharedUIBatchingStateViewModel
import app.graphql.Response
import n14.QueryOptions
import pc.ValueHolder
import calnovan.viewmodel.QueryController
import sn.AncillaryRequest
import java.util.UUID
import app.content.BaggageQuery
import app.content.FlightSearchDetails
import app.content.ListingsSort
import app.content.PropertyNaturalKeyInput
import app.content.SearchCriteria
import sharedui.SectionCard
import yt0.currentNavigator

/**
 * The default tripViewId is a random UUID kept by rememberSaveable, so it stays the same across
 * recompositions and saved-state restore. The controller lookup therefore keeps getting the same
 * id.
 */
@Composable
fun LodgingProductSummaryContainer(
    baggageQuery: BaggageQuery = rememberDefaultBaggageQuery(),
    propertyId: String,
    searchCriteria: SearchCriteria,
    flightSearchDetails: ValueHolder<FlightSearchDetails> = ValueHolder.Defaults,
    searchOffer: ListingsSort,
    enabled: ValueHolder<Boolean> = ValueHolder.Defaults,
    propertyNaturalKeyInput: PropertyNaturalKeyInput,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    shouldAutoFetch: Boolean = true,
    errorContent: @Composable (error: Throwable) -> Unit = QueryComponentsSummaryContainerSingletons.errorContent,
    title: String = "LodgingProductSummaryContainer",
    tripViewId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    launchExternalComponent: (PriceSummaryAction) -> Unit,
    onSuccess: (
        propertyId: String,
        request: AncillaryRequest.Item,
    ) -> Unit,
    renmeRiaInteractions: (SortAndFilterBody) -> Unit,
) {
    val navigator = currentNavigator()
    // Set when the query is (re)created in this composition, so state collection starts from loading.
    var isNewQuery = false
    // The keys are compared with equals, so a change to any of the seven builds a new request and
    // sets isNewQuery. Changing only cacheStrategy, fetchStrategy or queryOptions does not, so it
    // starts no new fetch.
    val request: AncillaryRequest =
        remember(
            baggageQuery,
            propertyId,
            searchCriteria,
            flightSearchDetails,
            searchOffer,
            enabled,
            propertyNaturalKeyInput,
        ) {
            isNewQuery = true
            AncillaryRequest(
                baggageQuery,
                propertyId,
                searchCriteria,
                flightSearchDetails,
                searchOffer,
                enabled,
                propertyNaturalKeyInput,
            )
        }

    // queryOptions, shouldAutoFetch and tripViewId are passed to the shared view-model lookup,
    // which returns the controller whose state this composable reads.
    val tripQueryController: QueryController<AncillaryRequest.Data> =
        sharedUIBatchingStateViewModel(
            queryOptions,
            false,
            shouldAutoFetch,
            tripViewId,
        )

    // This runs on the first composition and again for every new request instance. The previous
    // effect's coroutine is cancelled first, and the navigator captured in this composition is
    // handed to the fetch.
    LaunchedEffect(request) {
        tripQueryController.fetchQueryWithMetadata(
            request,
            cacheStrategy,
            fetchStrategy,
            false,
            navigator,
        )
    }

    // For a rebuilt request, Response.Loading(null) is the first value, so stale data from the old
    // request is not shown. Otherwise collectState uses its own initial value.
    val queryState =
        if (isNewQuery) {
            tripQueryController.state.collectState(Response.Loading(null))
        } else {
            tripQueryController.state.collectState()
        }
    // The value is read once per composition and given to the content lambda, while SectionCard
    // receives the whole state holder.
    val state = queryState.value

    SectionCard(
        modifier = modifier,
        content = { contentModifier, _ ->
            LodgingProductSummaryContent(
                contentModifier,
                state,
                propertyId,
                launchExternalComponent,
                onSuccess,
                renmeRiaInteractions,
                errorContent,
            )
        },
        isEnabled = true,
        state = queryState,
        title = title,
    )

    // For example, on the composition that rebuilds the request, isNewQuery is true and the
    // initial state is Loading, so this branch is skipped.
    when {
        !isNewQuery && state is Response.ErrorResponse -> {
            errorContent.invoke(state.throwable)
        }

        else -> {}
    }
}
