package seatselection

import app.content.AncillaryCriteria
import app.content.AncillaryShoppingPath
import app.content.DetailAncillaryUpdateCriteriaInput
import app.content.FlightSearchDetails
import app.content.FlightsDetailComponentsCriteriaInput
import app.content.FlightsExperience
import app.graphql.Response
import coroutines.SocialInteractionItemsComponents
import seatcell.SeatCellDetails
import flights.journeyfooter.AncillaryRequest
import ancillary.ActionHandler2
import ancillary.CardModel
import ancillary.DataResult
import optionals.ValueHolder
import seatui.FlightSearchHolder
import seatui.PostAncillaryViewModel
import registry.MapSource
import calnovan.viewmodel.MutationHandler
import calnovan.viewmodel.QueryController

/**
 * View model for seat selection.
 */
interface SeatSelectionViewModel {
    /**
     * Seat map data that can be pre-fetched.
     */
    val seatMapPrefetch: ValueHolder<DetailAncillaryUpdateCriteriaInput>
        get() = SeatSelectionHelper.defaultSeatMapState()

    /**
     * Additional seat map options.
     */
    val seatMapOptions: ValueHolder<AncillaryCriteria>
        get() = SeatSelectionHelper.defaultSeatSelectionState()

    /**
     * Unlike seatMapPrefetch and seatMapOptions, this has no default getter, so every
     * implementation must provide it. Those two default getters hold no backing field and call
     * SeatSelectionHelper again on each read, while this one can be backed by stored state. The
     * value may be null, so readers must handle its absence rather than assume search details
     * exist.
     */
    val shoppingContext: FlightSearchDetails?

    /**
     * Runs the given query.
     *
     * The actual continuation of logic is provided via the [action] lambda.
     */
    fun runQuery(query: CardModel, action: (() -> Unit) -> Unit)

    /**
     * Creator method for the logic within a given seat selection.
     */
    fun createSeatSelection(
        data: ActionHandler2.SeatMapData,
        journeyContinuationId: String?,
        seatSelectionViewModel: QueryController<DataResult.LoadingResult>?,
        bookingViewModel: MutationHandler<CardModel.Booking>?,
        ancillaryShoppingPath: AncillaryShoppingPath?,
        flightsDetailComponentsCriteriaInput: FlightsDetailComponentsCriteriaInput?,
        flightExperience: FlightsExperience,
        seatCellDetailsLoadingData: SeatCellDetails.LoadingData?,
        shoppingContextInput: FlightSearchDetails?,
    ): SocialInteractionItemsComponents

    /**
     * Creator method for the seatmap for a given leg.
     */
    fun createLegSeatMap(legIndex: Int): SocialInteractionItemsComponents

    /**
     * Enables or disables seat selection.
     */
    fun setSeatSelectionEnabled(enabled: Boolean)

    /**
     * Selects a seat.
     */
    fun selectSeat(
        seatItem: FlightSearchHolder,
        seatSelectionMessages: PostAncillaryViewModel.SeatSelectionMessages?,
        cabinToastMessages: PostAncillaryViewModel.CabinToastMessages?,
    ): SocialInteractionItemsComponents

    /**
     * Closes the open dialog.
     */
    fun dismissDialog()

    /**
     * select tab inside seat selection
     */
    fun selectTab(tabIndex: Int): SocialInteractionItemsComponents

    /**
     * Observes the state held by this view model.
     */
    fun observeUiState(): MapSource<SelectedSeatState>

    /**
     * Observes the summary items shown for the seats.
     */
    fun observeSeatItems(): MapSource<List<SummaryItem>>

    /**
     * Builds a key for the given query.
     */
    fun buildQueryKey(query: DataResult): String

    /**
     * Fetches the seat map for the given query.
     */
    fun fetchSeatMap(
        query: DataResult,
    ): SocialInteractionItemsComponents

    /**
     * The response holding the booking data post-seat assignment.
     */
    fun observeBookingResult(): MapSource<Response<AncillaryRequest>>

    /**
     * Observes the leg index of the journey currently displayed on the seat map.
     */
    fun observeLegIndex(): MapSource<Int>

    /**
     * Observes the selected tab index.
     */
    fun observeTabIndex(): MapSource<Int>

    /**
     * Observes error messages raised by this view model.
     */
    fun observeErrorMessage(): MapSource<String>

    /**
     * Reports whether data is being loaded.
     */
    fun observeLoading(): MapSource<Boolean>

    /**
     * The cabin layout, if any.
     */
    val cabinLayout: AncillaryCriteria?

    /**
     * Clears all seat selections made thus far.
     */
    fun clearSelections()
}
