/*
 * Renders the room details section of a lodging page by turning its inputs into a
 * LodgingRoomDetailsQuery and fetching it through a remembered query controller. The query object
 * is rebuilt only when one of its inputs changes, and each new instance restarts the fetch effect.
 * The controller's state is collected as Compose state and passed to SectionCard, whose content
 * hands the current response to RoomDetailsContent. errorContent is called for error responses,
 * except in the composition that built a new query.
 */
package ui.lodging.roomdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput2
import app.content.FilterOption
import app.content.FlightSearchDetails
import app.content.ListingsBadge
import app.content.OfferSummary
import app.content.ProductIdentifier
import app.content.UpsellSearchDetails
import app.graphql.Response2
import app.options.QueryOptions
import app.queries.LodgingRoomDetailsQuery
import app.query.contextInput
import app.query.rememberQueryController
import com.apollographql.apollo3.api.Optional
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import lodging.pdp.unitcategorization.PeldaDorAction
import sharedui.SectionCard
import calnovan.viewmodel.currentNavigator

@Composable
fun RoomDetailsContainer(
    context: ContextInput2 = contextInput(),
    offer: Optional<OfferSummary> = Optional.Absent,
    primaryOffer: Optional<ProductIdentifier> = Optional.Absent,
    propertyId: String,
    listingsSort: Optional<String> = Optional.Absent,
    selectedFilters: Optional<FilterOption> = Optional.Absent,
    lodgingFlightBannerSearchDetails: Optional<FlightSearchDetails> = Optional.Absent,
    upsellSearchDetails: Optional<UpsellSearchDetails> = Optional.Absent,
    upsellOffer: Optional<ListingsBadge> = Optional.Absent,
    upsellSectionVisible: Boolean,
    isLoggedIn: Optional<Boolean> = Optional.Absent,
    sectionSelected: Optional<Boolean> = Optional.Absent,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Default,
    rawParams: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    testID: String? = "LodgingContainerRoomDetailsContainer",
    queryId: String = rememberSaveable { newRandomId() },
    currentRoomTypeId: String,
    showError: Boolean,
    interaction: String?,
    reserveButtonHandler: (PeldaDorAction) -> Unit,
    reserveDismissDialog: () -> Unit
) {
    val navigator = currentNavigator()

    // Set when the query is rebuilt, so its state starts out as loading
    var isNewQuery = false
    // Keyed on the twelve query inputs only, so changing cacheStrategy, fetchStrategy,
    // queryOptions or rawParams alone keeps the same query and does not refetch. Every composition
    // resets isNewQuery to false, so it is true only when this block runs: on the first
    // composition or after a key changes.
    val query = remember(
        context,
        offer,
        primaryOffer,
        propertyId,
        listingsSort,
        selectedFilters,
        lodgingFlightBannerSearchDetails,
        upsellSearchDetails,
        upsellOffer,
        upsellSectionVisible,
        isLoggedIn,
        sectionSelected
    ) {
        isNewQuery = true
        LodgingRoomDetailsQuery(
            context,
            offer,
            primaryOffer,
            propertyId,
            listingsSort,
            selectedFilters,
            lodgingFlightBannerSearchDetails,
            upsellSearchDetails,
            upsellOffer,
            upsellSectionVisible,
            isLoggedIn,
            sectionSelected
        )
    }
    // queryId defaults to a rememberSaveable random UUID, so the controller keeps the same id
    // across recompositions and saved-state restoration unless the caller passes one.
    val queryController = rememberQueryController<LodgingRoomDetailsQuery.Data>(queryOptions, false, rawParams, queryId)

    // Keyed on the query instance, so the fetch is cancelled and relaunched each time the remember
    // block produces a new query.
    LaunchedEffect(query) {
        queryController.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, navigator)
    }

    // For a rebuilt query, collection starts from LoadingResponse(null).
    val state = if (isNewQuery) {
        queryController.state.collectAsStateWithLifecycle(Response2.LoadingResponse(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    val response = state.value

    SectionCard(
        enabled = true,
        testTag = testID,
        state = state
    ) { _, _ ->
        RoomDetailsContent(response, propertyId, currentRoomTypeId, showError, interaction, reserveButtonHandler, reserveDismissDialog)
    }

    // Skipped when the query was just rebuilt, so an error response read in that composition is
    // not reported for the new query.
    if (!isNewQuery && response is Response2.ErrorResponse) {
        errorContent(response.throwable)
    }
}

/**
 * Returns a random version 4 UUID string.
 */
private fun newRandomId(): String {
    val uuid = UUID.randomUUID().toString()
    return uuid
}
