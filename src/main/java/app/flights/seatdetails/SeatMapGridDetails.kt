/*
 * Draws a paged seat view and sends analytics for it, where each page shows one entry of the
 * journey list as either an error card or a seat map. SeatMapGrid only forwards its arguments to
 * SeatMapContainer, which checks each page's entry type. A seat click is turned back into a
 * FlightSearchHolder by looking up its key in that page's seat details. An error-card click first
 * sends content tracking for every offer item, then calls the error callback. Every tracking call
 * is tagged with selectedSeatId.
 */
package app.flights.seatdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.flights.messaging.ErrorMessagingCard
import app.seat.details.SeatCellData
import app.flights.seatcells.SeatCellLabels
import flights.seatmap.FlightsSeatMap
import flights.seatmap.SeatCellUiModel
import app.fragments.FlightSearchHolder
import app.providers.SharedProviders
import app.seat.recommendation.findSeatByKey
import app.seat.recommendation.trackContentDetails
import app.seat.recommendation.trackEgcsDisplay
import app.seat.recommendation.trackSummaryDetails
import app.ui.pager.Pager
import app.ui.pager.PagerMode
import com.renvarix.egds.tokens.EGDSTheme

/**
 * Passes seatCellData on as journeyData, unchanged.
 */
@Composable
fun SeatMapGrid(
    seatCellData: List<SeatCellData>,
    selectedSeatId: String,
    seatConfirmedDetails: List<SeatSelectionDetail>,
    seatCellTravelerLabel: List<String>,
    tripType: String,
    pagingState: AncillaryRequest,
    modifier: Modifier,
    onSeatErrorButtonClicked: () -> Unit,
    onSeatButtonClicked: (FlightSearchHolder) -> Unit
) {
    SeatMapContainer(
        journeyData = seatCellData,
        pagingState = pagingState,
        selectedSeatId = selectedSeatId,
        seatConfirmedDetails = seatConfirmedDetails,
        tripType = tripType,
        modifier = modifier,
        seatCellTravelerLabel = seatCellTravelerLabel,
        onSeatErrorButtonClicked = onSeatErrorButtonClicked,
        onSeatButtonClicked = onSeatButtonClicked
    )
}

/**
 * journeyData must hold an entry for every page index the pager state can produce, since pages
 * index into it directly.
 */
@Composable
fun SeatMapContainer(
    journeyData: List<SeatCellData>,
    pagingState: AncillaryRequest,
    selectedSeatId: String,
    seatConfirmedDetails: List<SeatSelectionDetail>,
    tripType: String,
    modifier: Modifier,
    seatCellTravelerLabel: List<String>,
    onSeatErrorButtonClicked: () -> Unit,
    onSeatButtonClicked: (FlightSearchHolder) -> Unit,
) {
    // Read once per composition and shared by the tracking calls on every page.
    val tracking = SharedProviders.tracking.current.tracking
    // The passed modifier is not used here; the pager gets only a themed background, and each
    // page's content receives the modifier instead.
    Pager(
        modifier = Modifier.background(EGDSTheme.backgroundColor),
        state = pagingState.pagerState,
        mode = PagerMode.PAGING,
        userScrollEnabled = pagingState.isPagingEnabled
    ) { pageIndex ->
        when (journeyData[pageIndex]) {
            is SeatCellData.Card -> {
                (journeyData[pageIndex] as? SeatCellData.Card)?.let { cardData ->
                    cardData.card.clickStreams.forEach { clickstream ->
                        if (clickstream != null) {
                            // Null click streams are skipped, and each remaining one is tracked
                            // with the selected seat id.
                            trackSummaryDetails(clickstream, tracking, selectedSeatId)
                        }
                    }
                    // Remembered against its inputs, so the click lambda keeps the same identity
                    // until the card, callback, tracker or selected seat changes.
                    val onErrorButtonClick =
                        remember(cardData, onSeatErrorButtonClicked, tracking, selectedSeatId) {
                            {
                                // Sections without offer items add nothing.
                                cardData.card.sections.forEach { section ->
                                    section.offerItems?.forEach { offerItem ->
                                        trackContentDetails(offerItem, tracking, selectedSeatId)
                                    }
                                }
                                // Runs only after all offer tracking has been sent.
                                onSeatErrorButtonClicked.invoke()
                            }
                        }
                    ErrorMessagingCard(
                        errorMessaging = cardData.card,
                        modifier = modifier,
                        contentAlignment = Alignment.Center,
                        onClick = onErrorButtonClick
                    )
                }
            }

            is SeatCellData.Seat -> {
                (journeyData[pageIndex] as? SeatCellData.Seat)?.let { seatData ->
                    // Send the page's impression tracking once when it is first composed
                    LaunchedEffect(key1 = true) {
                        // The key never changes, so a new seatData for the same page does not send
                        // these events again.
                        seatData.egcsDisplays.forEach { egcsDisplay ->
                            trackEgcsDisplay(egcsDisplay, tracking, selectedSeatId)
                        }
                        seatData.trackingItems?.forEach {
                            // A null trackingItems list sends nothing.
                            tracking.trackAction(it.analytics.linkName, it.analytics.referrerId)
                        }
                    }
                    // Keyed on pageIndex and the seat details, so the labels are rebuilt when
                    // seatData changes for the same page.
                    val seatCellLabel = remember(seatData.seatCellDetails, pageIndex) {
                        SeatCellLabels.create(
                            seatData.seatCellDetails, pageIndex
                        )
                    }
                    // Built fresh on each recomposition, so confirmed seats are mapped again each
                    // time.
                    val seatCellUiModel = SeatCellUiModel(
                        seatCellLabel = seatCellLabel,
                        tripType = tripType,
                        seatConfirmedDetails = ModuleLevel.mapSeatConfirmedDetails(seatConfirmedDetails),
                        seatTitle = seatData.seatTitle,
                        travelerNames = seatCellTravelerLabel
                    )
                    // Remembered per seatData and callback, so FlightsSeatMap gets a stable click
                    // handler.
                    val onSeatSelected = remember(seatData, onSeatButtonClicked) {
                        { seatKey: String ->
                            seatData.seatCellDetails.findSeatByKey(seatKey)?.let {
                                // An unknown seat key finds no match, and the callback is not
                                // called.
                                onSeatButtonClicked(it)
                            }
                            // Makes the lambda return Unit instead of the nullable result of let.
                            Unit
                        }
                    }
                    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
                        // The seat map is always enabled here.
                        FlightsSeatMap(
                            seatCellUiModel = seatCellUiModel,
                            isEnabled = true,
                            onSeatClick = onSeatSelected,
                        )
                    }
                }
            }
        }
    }
}
