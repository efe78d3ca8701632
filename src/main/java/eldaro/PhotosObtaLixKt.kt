/*
 * Builds a photos quick-preview query from the caller's inputs, fetches it through a shared query
 * controller and renders the result in a section card. The thirteen input arguments are remembered
 * as one PhotosQuickPreviewInputs value, and a LaunchedEffect keyed on that value starts a fetch
 * whenever it is rebuilt. The controller's state is then collected and passed to both the card and
 * PhotosObtaLixContent. A local flag set while the query is rebuilt makes that composition start
 * collection from Loading and skip error reporting.
 */
package eldaro

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput2
import app.content.ContextItemInput
import app.content.DestinationInput
import app.content.FilterOption
import app.content.FlightSearchDetails
import app.content.LocationFilterInput
import app.content.MapAreaInput
import app.content.OfferSummary
import app.content.PhotosInput
import app.content.ProductShoppingCriteriaInput
import app.content.SortOrderInput
import app.content.ViewportInput
import app.graphql.Response2 as DataResult
import app.providers.rememberContextInput
import app.providers.sharedUIViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import scopes.navigator
import optionals.AttachRecInputMapper
import photos.SocialInteractionElement
import queries.PhotosQuickPreviewInputs
import sharedui.SectionCard
import models.SocialInteractionItem
import flowstate.collectState
import java.util.UUID

@Composable
fun PhotosObtaLix(
    baggageQuery: ContextInput2 = rememberContextInput(),
    searchCriteria: AttachRecInputMapper<FilterOption> = AttachRecInputMapper.absent(),
    contextItems: AttachRecInputMapper<List<ContextItemInput>> = AttachRecInputMapper.absent(),
    locationFilter: AttachRecInputMapper<LocationFilterInput> = AttachRecInputMapper.absent(),
    destination: DestinationInput,
    photos: AttachRecInputMapper<PhotosInput> = AttachRecInputMapper.absent(),
    sortOrder: AttachRecInputMapper<SortOrderInput> = AttachRecInputMapper.absent(),
    mapArea: AttachRecInputMapper<MapAreaInput> = AttachRecInputMapper.absent(),
    offerSummary: AttachRecInputMapper<OfferSummary> = AttachRecInputMapper.absent(),
    viewport: AttachRecInputMapper<ViewportInput> = AttachRecInputMapper.absent(),
    flightSearchDetails: AttachRecInputMapper<FlightSearchDetails> = AttachRecInputMapper.absent(),
    showHeader: AttachRecInputMapper<Boolean> = AttachRecInputMapper.absent(),
    shoppingCriteria: AttachRecInputMapper<ProductShoppingCriteriaInput> = AttachRecInputMapper.absent(),
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    enabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    componentName: String = "PhotosObtaLix",
    instanceId: String = rememberSaveable { UUID.randomUUID().toString() },
    photosSocialInteractionElement: SocialInteractionElement,
    obtaLixContent: @Composable (BoxScope, SocialInteractionItem, () -> Unit) -> Unit,
    onClose: () -> Unit,
) {
    val navigator = navigator()
    // Set when the remembered query is (re)created, so collection restarts from a loading state.
    var queryChanged = false
    // Keyed only on the thirteen query inputs, so changing cacheStrategy, fetchStrategy,
    // queryOptions or enabled neither rebuilds the query nor restarts the fetch below.
    val query = remember(
        baggageQuery, searchCriteria, contextItems, locationFilter, destination, photos, sortOrder,
        mapArea, offerSummary, viewport, flightSearchDetails, showHeader, shoppingCriteria,
    ) {
        // The flag is reset to false on every recomposition, so it is true only in the composition
        // where this block runs: the first one, or one where a key changed.
        queryChanged = true
        PhotosQuickPreviewInputs(
            baggageQuery, searchCriteria, contextItems, locationFilter, destination, photos, sortOrder,
            mapArea, offerSummary, viewport, flightSearchDetails, showHeader, shoppingCriteria,
        )
    }
    // The default instanceId is a random UUID held by rememberSaveable, so it stays the same
    // across recompositions and saved-state restores.
    val queryController = sharedUIViewModel<PhotosQuickPreviewInputs.Data>(queryOptions, false, enabled, instanceId)
    LaunchedEffect(query) {
        // A null strategy falls back to the same value as the parameter's default, NONE or
        // NETWORK_ONLY.
        queryController.fetchQueryWithMetadata(query, cacheStrategy ?: CacheStrategy.NONE, fetchStrategy ?: FetchStrategy.NETWORK_ONLY, false, navigator)
    }
    // For a new query, Loading(null) is the starting value, so the card does not begin from the
    // previous query's result.
    val state = if (queryChanged) {
        collectState(queryController.state, DataResult.Loading(null))
    } else {
        collectState(queryController.state)
    }
    val value = state.value
    // The card gets enabled = true whatever the enabled argument is.
    SectionCard.Render(enabled = true, title = componentName, state = state) { _, _ ->
        PhotosObtaLixContent(state, photosSocialInteractionElement, obtaLixContent, onClose)
    }
    // Skipped while queryChanged is true, so an Error left by the previous query is not reported
    // for the new one.
    if (!queryChanged && value is DataResult.Error<*>) {
        errorContent(value.throwable)
    }
}
