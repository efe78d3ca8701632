/*
 * Shows a section card with ancillary booking data fetched through a batching query controller.
 * The request is rebuilt from the trip and traveler inputs only when one of them changes. That
 * rebuild restarts the fetch effect and marks the composition as new. The controller's state is
 * collected into Compose state, handed to the card and its summary content, and then checked to
 * decide whether to show the error fallback.
 */
package teldalia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import batching.QueryOptions

import borders.Border

import com.apollographql.apollo3.api.Optional
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import identity.PageIdentity

import models.ContactDetails
import models.ContextInput
import models.LineOfBusiness
import models.PageLocation
import models.TravelerInfo
import models.TripDetails
import app.content.TripType

import navigation.rememberNavigator

import providers.rememberContextInput
import providers.sharedUIBatchingStateViewModel

import queries.AncillaryRequest

import results.Response

import seating.SeatSelectionState

import sharedui.SectionCard

import java.util.UUID

/**
 * Config, action, page identity, seat state and isExpanded do not key the request; they only reach
 * the summary layout.
 */
@Composable
fun TeldaLiaBanner(
    contextInput: ContextInput = rememberContextInput(),
    isLoggedIn: Optional<Boolean> = Optional.Absent,
    pageLocation: PageLocation,
    lineOfBusiness: LineOfBusiness,
    tripType: Optional<TripType> = Optional.Absent,
    tripDetails: Optional<TripDetails> = Optional.Absent,
    travelerInfo: Optional<TravelerInfo> = Optional.Absent,
    contactDetails: Optional<ContactDetails> = Optional.Absent,
    lineOfBusinessHolder: Optional<LineOfBusiness> = Optional.Absent,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    enableBatching: Boolean = true,
    errorFallback: @Composable (t: Throwable?) -> Unit = {},
    title: String = "TeldaLiaBanner",
    viewModelKey: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    border: Border,
    config: TeldaLiaBannerConfig?,
    action: OneKeyMessagingCardAction?,
    pageIdentity: PageIdentity?,
    seatSelectionState: SeatSelectionState?,
    isExpanded: Boolean,
) {
    val navigator = rememberNavigator()

    // Set when the request is rebuilt during this composition
    var isNewRequest = false
    // Keyed on the nine query inputs, so a change to any of them, such as a new tripType, yields a
    // fresh AncillaryRequest; other parameters keep the cached one.
    val request = remember(
        contextInput,
        isLoggedIn,
        pageLocation,
        lineOfBusiness,
        tripType,
        tripDetails,
        travelerInfo,
        contactDetails,
        lineOfBusinessHolder,
    ) {
        // Runs only inside the remember block, so isNewRequest is true only in the composition
        // that rebuilt the request.
        isNewRequest = true
        AncillaryRequest(
            contextInput,
            isLoggedIn,
            pageLocation,
            lineOfBusiness,
            tripType,
            tripDetails,
            travelerInfo,
            contactDetails,
            lineOfBusinessHolder
        )
    }

    // viewModelKey comes from rememberSaveable, so the same key is reused after the activity is
    // recreated.
    val queryController = sharedUIBatchingStateViewModel<AncillaryRequest.Data>(
        queryOptions,
        false,
        enableBatching,
        viewModelKey,
    )

    // Keyed on the remembered request object, so a fetch starts on first composition and again
    // only when the request is rebuilt, cancelling the earlier effect.
    LaunchedEffect(request) {
        queryController.fetchQueryWithMetadata(
            request,
            cacheStrategy,
            fetchStrategy,
            false,
            navigator
        )
    }

    // A rebuilt request starts from a loading state instead of the previous result
    val state = if (isNewRequest) {
        queryController.state.collectAsStateWithLifecycle(Response.LoadingResponse(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    // Read once so the error check below uses the same value.
    val value = state.value

    // The card is always expanded; the isExpanded argument reaches only BookingSummaryLayout.
    SectionCard(
        modifier = modifier,
        isExpanded = true,
        title = title,
        state = state,
        unifiedContent = { modifier, _ ->
            BookingSummaryLayout(
                modifier,
                state,
                border,
                config,
                action,
                pageIdentity,
                seatSelectionState,
                isExpanded
            )
        }
    )

    // Skipped in the composition that rebuilt the request, so an error from the previous request
    // is not shown for the new one.
    if (!isNewRequest && value is Response.ErrorResponse) {
        errorFallback(value.throwable)
    }
}
