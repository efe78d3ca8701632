/*
 * Holds seat-selection state for a multi-leg flight and publishes the current leg's slice of it
 * through StateFlows for the UI. createSeatSelection builds seatMapState and stores the query and
 * mutation handles. selectSeat records a tentative seat, and getSearchQueryKey (select) or
 * fetchSeatMap (unselect) then edit the leg's confirmed list and fetch through seatDataSource.
 * collectSeatDataSource feeds each result into handleSeatResult, which commits or rolls back and
 * advances tabs and legs. seatMapState, footerAction, savedSeatsInfo and currentSeat are shared
 * mutable state, and updateSeatState must run after each change for the flows to reflect it.
 */
package seatselection

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eg.calnovan.providers.TelemetryProvider
import datastate.DataState
import activity.query.ProviderRegistry
import fragments.SeatItem
import fragments.SeatMapFragment
import inputs.BookingPriceSelectorInput
import inputs.FlightExperience
import inputs.ProductLine
import inputs.SeatCodeInput
import inputs.SeatMapOptionInput
import inputs.SeatSelectorInput
import inputs.ShoppingContextInput
import inputs.TripContextInput
import journeyfooter.JourneyFooterData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import loading.LoadingData
import pc.w0_2
import calnovan.viewmodel.MutationHandler
import calnovan.viewmodel.QueryController
import seatfooter.SeatFooterMapper
import seatlogging.ErrorLogger
import seatlogging.SeatMapError.SeatMapBoundsError
import seatqueries.SeatBookingQuery
import seatqueries.SeatMapQuery
import seatqueries.SeatSelectionArgs

/**
 * Every public operation mutates seatMapState in place and then republishes; flows never hold data
 * that seatMapState lacks after updateSeatState.
 */
class SeatSelectionViewModel2 : ViewModel(), SeatSelectionViewModel {
    /**
     * Set to SEAT_SELECT by getSearchQueryKey and SEAT_UNSELECT by fetchSeatMap; while it is null,
     * handleSeatResult discards every query result.
     */
    private var footerAction: FlightsQueries? = null
    /**
     * Snapshot of the leg's confirmed seats taken before a select or unselect edits them;
     * handleSeatResult restores it when the query fails.
     */
    private var savedSeatsInfo: List<SummaryItem>? = null
    private var seatDataSource: QueryController<SeatMapQuery.Data>? = null
    private var seatMapOption: SeatMapOptionInput? = null
    private var cabinCode: String? = null
    private var flightId: String? = null
    private var queryChannel: MutationHandler<SeatBookingQuery.Data>? = null
    private var searchParams: SeatSelectionArgs.SearchParams? = null
    /**
     * Single source of truth for all legs; its legs are edited directly through apply blocks, so
     * changes reach the UI only through updateSeatState or explicit mutableSeatCells writes.
     */
    private var seatMapState = SeatMapUiState()
    private val mutableLegIndex = MutableStateFlow(0)
    private val legIndex = mutableLegIndex.asStateFlow()
    /**
     * Raised by setSeatSelectionEnabled and consumed, then always lowered, by
     * restorePendingSelection.
     */
    private val mutablePendingSelection = MutableStateFlow(false)
    private var shoppingContext: ShoppingContextInput? = null
    /**
     * Only ever set to true, after the last traveler of a leg is seated and no dialog is needed;
     * exposed through observeLoading.
     */
    private val mutableCompleted = MutableStateFlow(false)
    private val completed = mutableCompleted.asStateFlow()
    private val mutableToastMessage = MutableStateFlow("")
    private val toastMessage = mutableToastMessage.asStateFlow()
    private val mutableSeatIndex = MutableStateFlow(0)
    private val seatIndex = mutableSeatIndex.asStateFlow()
    /**
     * Confirmed seats of the current leg; each SummaryItem.index is the 1-based traveler tab, i.e.
     * selectedTabIndex + 1.
     */
    private val mutableSeatCells = MutableStateFlow<List<SummaryItem>>(mutableListOf())
    private val mutablePriceResult = MutableStateFlow<DataState<JourneyFooterData>?>(null)
    private val priceResult = mutablePriceResult.asStateFlow()
    private val mutableCurrentSelectedSelectedSeatState = MutableStateFlow<SelectedSeatState?>(null)
    private val currentSeatFlow = mutableCurrentSelectedSelectedSeatState.asStateFlow()
    private var tripContext: TripContextInput? = null
    /**
     * Becomes true on the first emission of seatDataSource; the fetch paths start a collector only
     * while it is false.
     */
    private var pendingUpdate: Boolean = false
    private val telemetryProvider: TelemetryProvider by lazy { ProviderRegistry.telemetryProvider() }

    fun setCabinCode(cabinCode: String?) {
        this.cabinCode = cabinCode
    }

    fun setFlightId(flightId: String?) {
        this.flightId = flightId
    }

    override fun getSeatMapOptions(): w0_2<SeatSelectorInput> {
        return SeatSelectionHelper.defaultSeatSelector()
    }

    override fun getBookingPriceOptions(): w0_2<BookingPriceSelectorInput> =
        SeatSelectionHelper.defaultBookingPriceSelector()

    override fun getSeatSelectorInput(): SeatSelectorInput = run {
        // Seat code of the tentatively selected seat on the current leg; stays null when nothing
        // is selected, so seatCode is built from null.
        val updateBoosterCabinCode = seatMapState.legs?.get(getSelectedLegIndex())?.currentSelectedSeat?.selectedSeatInfo?.details?.seatCode?.rawValue
        val cabinId = w0_2.a.c(flightId ?: "")
        SeatSelectorInput(
            seatCode = w0_2.a.c(updateBoosterCabinCode?.let { SeatCodeInput(it) }),
            product = ProductLine.SEATS,
            cabinCode = cabinCode ?: "",
            cabinLeg = cabinId,
        )
    }

    override fun runQuery(query: SeatBookingQuery, action: (() -> Unit) -> Unit) {
        // Empty advances a leg and Hide submits directly; ShowDialog hands the chosen follow-up to
        // the caller's action so it runs only once the caller invokes it (for example after a
        // dialog is confirmed).
        when (val nextLegAction = SeatSelectionHelper.resolveNextLegState(seatMapState, getSelectedLegIndex())) {
            DialogAction.Empty -> moveToNextLeg()
            DialogAction.Hide -> submitSeatSelection(query)
            is DialogAction.ShowDialog -> {
                when (nextLegAction.action) {
                    is DialogAction.Empty -> {
                        action { moveToNextLeg() }
                    }
                    else -> action { submitSeatSelection(query) }
                }
            }
        }
    }

    override fun observeBookingResult(): StateFlow<DataState<JourneyFooterData>?> = priceResult

    override fun observeErrorMessage(): StateFlow<String> = toastMessage

    override fun observeSeatItems(): StateFlow<List<SummaryItem>> = mutableSeatCells

    override fun observeUiState(): StateFlow<SelectedSeatState?> = currentSeatFlow

    override fun observeLoading(): StateFlow<Boolean> = completed

    override fun observeTabIndex(): StateFlow<Int> {
        return seatIndex
    }

    override fun observePendingSelection(): StateFlow<Boolean> = mutablePendingSelection.asStateFlow()

    /**
     * Seat being committed, kept after the leg's currentSelectedSeat is cleared so result toasts
     * and buildSeatLabel can still read its name and messages.
     */
    private var currentSeat: SelectedSeatState? = null

    // A seat already assigned to a traveler switches to that traveler's tab and is marked as selected twice
    fun matchSelectedSeatState(seatState: SelectedSeatState): SelectedSeatState {
        // Seats are matched to confirmed entries by name only.
        val anySeat = mutableSeatCells.value
            .any { it.name == seatState.selectedSeatInfo?.name }
        if (anySeat) {
            val selectedSeatInfoIndex =
                mutableSeatCells.value.toMutableList().first { it.name == seatState.selectedSeatInfo?.name }.index
            // Confirmed entries store 1-based tabs, so an entry with index 2 selects tab 1.
            selectTab(selectedSeatInfoIndex - 1)
            return seatState.copy(doubleSelection = true)
        }
        return seatState
    }

    /**
     * Fetches only when generateSeatSelector yields a value through a(); the tentative seat is
     * then moved into currentSeat and cleared on the leg.
     */
    fun submitSeatQuery(query: SeatMapQuery): Job = viewModelScope.launch {
        val updateBoosterCabinCode = generateSeatSelector().a()
        if (updateBoosterCabinCode != null) {
            seatDataSource?.fetch(
                query.copy(
                    selectorParams = updateBoosterCabinCode,
                    context = w0_2.a.c(shoppingContext)
                )
            )
        }
        seatMapState.legs?.get(getSelectedLegIndex())?.apply {
            currentSeat = this.currentSelectedSeat
            this.currentSelectedSeat = null
        }
        // Later fetches reuse the existing collector once it has received an emission.
        if (!pendingUpdate) collectSeatDataSource()
        updateSeatState()
    }

    @SuppressLint("VisibleForTests")
    fun buildSeatLabel(unselectedData: Pair<Int, Int>): String {
        return SeatSelectionHelper.formatToastMessage(
            args = arrayOf(
                (unselectedData.first + 1).toString(),
                (unselectedData.second + 1).toString()
            ),
            messages = currentSeat?.cabinToastMessages?.content?.message
        )
    }

    override fun createSeatSelection(data: SeatSelectionArgs.Content, cabinCode: String?, dataSource: QueryController<SeatMapQuery.Data>?, mutationChannel: MutationHandler<SeatBookingQuery.Data>?, parentContext: TripContextInput?, autoSelectOption: SeatMapOptionInput?, flightExperience: FlightExperience, seatCellDetailsLoadingData: LoadingData.SeatCellDetails?, parentTrackingContext: ShoppingContextInput?): Job {
        // Must complete before any fetch or submit, since those read seatDataSource, queryChannel,
        // tripContext and seatMapOption stored here.
        return viewModelScope.launch {
            seatMapState = SeatSelectionHelper.buildSeatState(data.seatMaps, data.travelers, data.selectedSeats)
            setFlightId(data.flightId)
            searchParams = data.searchParams
            setCabinCode(cabinCode)
            seatDataSource = dataSource
            queryChannel = mutationChannel
            tripContext = parentContext
            shoppingContext = parentTrackingContext
            seatMapOption = autoSelectOption
            updateSeatState()
            // updateSeatState does not touch mutableSeatCells, so every path that changes leg or
            // tab sets it explicitly afterwards.
            mutableSeatCells.value = seatMapState.legs?.get(getSelectedLegIndex())?.seatConfirmedDetails ?: listOf()
        }
    }

    fun updateSeatState() {
        mutableLegIndex.value = seatMapState.currentLegIndex
        // An out-of-range leg index is logged with the index, leg count and published leg index
        // instead of throwing; the flows then fall back to tab 0 and no selected seat.
        val selectedLeg = seatMapState.legs?.let { legs ->
            runCatching { legs[getSelectedLegIndex()] }
                .onFailure { ErrorLogger.log(SeatMapBoundsError("selected leg out of available seat map bounds", it, getSelectedLegIndex(), legs.size, observeLegIndex().value), telemetryProvider) }
                .getOrNull()
        }
        mutableSeatIndex.value = selectedLeg?.selectedTabIndex ?: 0
        mutableCurrentSelectedSelectedSeatState.value = selectedLeg?.currentSelectedSeat
        // The price flow is left unchanged when the leg has no footer.
        selectedLeg?.journeySeatFooter?.also { mutablePriceResult.value = it }
    }

    /**
     * Select path: the leg's confirmed list loses the current traveler's entry and gains one with
     * the tentative seat, e.g. tab 1 with [1:A1, 2:B2] becomes [1:A1, 2:<new>]; nothing happens
     * when the leg is absent.
     */
    override fun getSearchQueryKey(query: SeatMapQuery): String {
        seatMapState.legs?.get(getSelectedLegIndex())?.apply {
            savedSeatsInfo = seatConfirmedDetails
            val updateBoosterCabinCode = mutableListOf<SummaryItem>()
            // Entries for other travelers keep their relative order, and the new entry is appended
            // last, so the list is not sorted by index.
            seatConfirmedDetails?.forEach { if (it.index != selectedTabIndex + 1) updateBoosterCabinCode.add(it) }
            updateBoosterCabinCode.add(
                SummaryItem(
                    index = selectedTabIndex + 1,
                    name = currentSelectedSeat?.selectedSeatInfo?.name,
                    value = currentSelectedSeat?.selectedSeatInfo?.details?.seatCode?.rawValue,
                )
            )
            seatConfirmedDetails = updateBoosterCabinCode
            footerAction = FlightsQueries.SEAT_SELECT
            submitSeatQuery(query)
        }
        return ""
    }

    /**
     * An index outside the leg range is ignored: with two legs, 2 keeps the current leg, so
     * moveToNextLeg on the last leg only refreshes the flows.
     */
    override fun createLegSeatMap(legIndex: Int): Job = viewModelScope.launch {
        if (legIndex in 0..<(seatMapState.legs?.size ?: 0)) seatMapState.currentLegIndex = legIndex
        updateSeatState()
        mutableSeatCells.value = seatMapState.legs?.get(getSelectedLegIndex())?.seatConfirmedDetails ?: listOf()
    }

    override fun selectTab(index: Int): Job = viewModelScope.launch {
        seatMapState.legs?.get(getSelectedLegIndex())?.apply {
            // Indexes outside 0 until totalTravelerCount are ignored, so advancing past the last
            // traveler keeps the tab.
            if (index in 0..<totalTravelerCount) selectedTabIndex = index
        }
        updateSeatState()
        mutableSeatCells.value = seatMapState.legs?.get(getSelectedLegIndex())?.seatConfirmedDetails ?: listOf()
    }

    /**
     * Tapping the seat already selected toggles it off: with "12A" selected, tapping "12A" gives
     * an empty seatCode and clears the leg's seat, while tapping "12B" selects it.
     */
    override fun selectSeat(seatItem: SeatItem, seatMessages: SeatMapFragment.SeatSelectionMessages?, cabinToastMessages: SeatMapFragment.CabinToastMessages?): Job = viewModelScope.launch {
        val newSelectedSeatState = SelectedSeatState(
            selectedSeatInfo = seatItem,
            messages = seatMessages,
            cabinToastMessages = cabinToastMessages,
            actionState = SeatActionState.SELECTED
        )

        val previousSelectedSeatState = mutableCurrentSelectedSelectedSeatState
        val seatCodeNotEmpty =
            (previousSelectedSeatState.value?.selectedSeatInfo?.name ?: "")
        // A seat without a name also yields an empty code and is treated as an unselect.
        val seatCode =
            if (seatCodeNotEmpty == newSelectedSeatState.selectedSeatInfo?.name) "" else newSelectedSeatState.selectedSeatInfo?.name
                ?: ""

        val newSeatState = SelectedSeatState(
            selectedSeatInfo = newSelectedSeatState.selectedSeatInfo,
            messages = newSelectedSeatState.messages,
            cabinToastMessages = newSelectedSeatState.cabinToastMessages,
            actionState = if (seatCode.isEmpty()) {
                SeatActionState.UNSELECTED
            } else {
                newSelectedSeatState.actionState
            }
        )
        when (newSeatState.actionState) {
            // Selected seats pass through matchSelectedSeatState, which can switch to the traveler
            // already holding that seat.
            SeatActionState.SELECTED -> seatMapState.legs?.get(getSelectedLegIndex())?.currentSelectedSeat = matchSelectedSeatState(
                newSeatState
            )
            else -> seatMapState.legs?.get(getSelectedLegIndex())?.currentSelectedSeat = null
        }
        updateSeatState()
    }

    /**
     * Drops the tentative seat without touching confirmed seats, then republishes the leg.
     */
    override fun dismissDialog() {
        seatMapState.legs?.get(getSelectedLegIndex())?.currentSelectedSeat = null
        updateSeatState()
        mutableSeatCells.value = seatMapState.legs?.get(getSelectedLegIndex())?.seatConfirmedDetails ?: listOf()
    }

    /**
     * Built from the whole seatMapState, including the confirmed lists edited just before a fetch,
     * so the query reflects the pending select or unselect.
     */
    fun generateSeatSelector(): w0_2<SeatSelectorInput> {
        val context = tripContext?.let { w0_2.a.b(it) } ?: w0_2.a.a()
        val cabinLeg = w0_2.a.c(flightId ?: "")
        val seatSelections = w0_2.a.c(SeatSelectionHelper.buildSeatSelections(seatMapState))
        val option = w0_2.a.b(seatMapOption)
        return w0_2.a.c(
            SeatSelectorInput(
                seatSelections = seatSelections,
                tripContext = context,
                product = ProductLine.SEATS,
                seatRequestOption = option,
                cabinCode = cabinCode ?: "",
                cabinLeg = cabinLeg
            )
        )
    }

    /**
     * Unselect path: the current traveler's entry is removed, e.g. tab 0 with [1:A1, 2:B2] leaves
     * [2:B2]; unlike getSearchQueryKey, the fetch happens only when the leg exists.
     */
    override fun fetchSeatMap(query: SeatMapQuery): Job = viewModelScope.launch {
        seatMapState.legs?.get(getSelectedLegIndex())?.apply {
            savedSeatsInfo = seatConfirmedDetails
            val updateBoosterCabinCode = mutableListOf<SummaryItem>()
            seatConfirmedDetails?.forEach { if (it.index != selectedTabIndex + 1) updateBoosterCabinCode.add(it) }
            footerAction = FlightsQueries.SEAT_UNSELECT
            seatConfirmedDetails = updateBoosterCabinCode
            val updateBoosterFlightId = generateSeatSelector().a()
            if (updateBoosterFlightId != null) {
                seatDataSource?.fetch(query.copy(selectorParams = updateBoosterFlightId, context = w0_2.a.c(shoppingContext)))
            }
            currentSeat = currentSelectedSeat
            currentSelectedSeat = null
        }

        if (!pendingUpdate) collectSeatDataSource()
        updateSeatState()
    }

    // Marks the collection as started and forwards every seat query result
    fun collectSeatDataSource(): Job = viewModelScope.launch {
        // Each emission is read with footerAction as it stands then, so results are interpreted by
        // the most recent operation.
        seatDataSource?.state?.collect(object : FlowCollector<DataState<SeatMapQuery.Data>> {
            override suspend fun emit(value: DataState<SeatMapQuery.Data>) {
                pendingUpdate = true
                handleSeatResult(value, footerAction)
            }
        })
    }

    /**
     * Error rolls back to the snapshot; Loading and errors keep the previous footer data; Success
     * commits the leg's list, refreshes footers, shows a toast and may advance the tab or leg.
     */
    fun handleSeatResult(state: DataState<SeatMapQuery.Data>, footerOperation: FlightsQueries?) {
        if (footerOperation == null) return
        when (state) {
            is DataState.Error -> {
                mutableSeatCells.value = savedSeatsInfo ?: listOf()
                seatMapState.legs?.get(getSelectedLegIndex())?.seatConfirmedDetails = savedSeatsInfo ?: listOf()
                // The footer becomes an Error that still carries the last known price data, so the
                // UI can keep showing it.
                seatMapState.legs?.get(getSelectedLegIndex())?.journeySeatFooter = DataState.Error(seatMapState.legs?.get(getSelectedLegIndex())?.journeySeatFooter?.data, NullPointerException())
                when (footerOperation) {
                    FlightsQueries.SEAT_SELECT -> {
                        getToastMessage(SeatToastAction.SEAT_SELECTION_ERROR)?.let { mutableToastMessage.value = it }
                    }
                    FlightsQueries.SEAT_UNSELECT -> {
                        getToastMessage(SeatToastAction.SEAT_UNSELECTION_ERROR)?.let { mutableToastMessage.value = it }
                    }
                }
            }

            is DataState.Loading -> {
                seatMapState.legs?.get(getSelectedLegIndex())?.journeySeatFooter =
                    DataState.Loading(seatMapState.legs?.get(getSelectedLegIndex())?.journeySeatFooter?.data)
            }

            is DataState.Success -> {
                mutableSeatCells.value = seatMapState.legs?.get(getSelectedLegIndex())?.seatConfirmedDetails ?: listOf()
                // If the response has no footer for the current leg, that leg's footer is marked
                // failed and the leg list is still kept.
                if (SeatFooterMapper.footerForLeg(state.data.seat, getSelectedLegIndex()) == null) {
                    seatMapState.legs?.get(getSelectedLegIndex())?.apply {
                        journeySeatFooter = DataState.Error(
                            journeySeatFooter?.data,
                            NullPointerException()
                        )
                    }
                } else {
                    // Footers are refreshed for every leg the response covers; legs it does not
                    // cover keep their old footer.
                    seatMapState.legs?.forEachIndexed { index, leg ->
                        SeatFooterMapper.footerForLeg(state.data.seat, index)?.also {
                            leg.journeySeatFooter = DataState.Success(it)
                        }
                    }
                    when (footerOperation) {
                        FlightsQueries.SEAT_SELECT -> seatMapState.legs?.get(getSelectedLegIndex())
                            ?.apply {
                                getToastMessage(SeatToastAction.SEAT_SELECTED)?.let { mutableToastMessage.value = it }
                                // Moves to the next traveler; on the last traveler the index is
                                // out of range and the tab stays.
                                selectTab(selectedTabIndex + 1)
                                // True when the current tab is the last traveler: with 3
                                // travelers, tab 2 gives 3 == 3; the leg then advances only if no
                                // dialog is due.
                                if (totalTravelerCount == selectedTabIndex + 1 &&
                                    SeatSelectionHelper.resolveNextLegState(seatMapState, getSelectedLegIndex()) == DialogAction.Empty
                                ) {
                                    moveToNextLeg()
                                    mutableCompleted.value = true
                                }
                            }

                        FlightsQueries.SEAT_UNSELECT -> {
                            getToastMessage(SeatToastAction.SEAT_UNSELECTED)?.let { mutableToastMessage.value = it }
                        }
                    }
                }
            }
        }
        updateSeatState()
    }

    /**
     * Returns null when no committed seat or no messages exist, and callers then leave the toast
     * unchanged.
     */
    fun getToastMessage(toastAction: SeatToastAction): String? {
        return currentSeat?.messages?.let {
            SeatSelectionHelper.formatSeatMessage(
                seatCode = currentSeat?.selectedSeatInfo?.name ?: "",
                state = seatMapState,
                messages = it,
                params = searchParams,
                cabinToastMessages = currentSeat?.cabinToastMessages,
                action = toastAction
            )
        }
    }

    fun moveToNextLeg() {
        createLegSeatMap(getSelectedLegIndex() + 1)
    }

    /**
     * findSeatGap gives a (leg, tab) pair; the view jumps there and shows a toast naming both,
     * 1-based. The flag is cleared even when no gap is found.
     */
    fun restorePendingSelection() {
        if (mutablePendingSelection.value) {
            SeatSelectionHelper.findSeatGap(seatMapState)?.also {
                createLegSeatMap(it.first)
                selectTab(it.second)
                val message = buildSeatLabel(it)
                mutableToastMessage.value = message
            }
        }
        mutablePendingSelection.value = false
    }

    override fun observeLegIndex(): StateFlow<Int> = legIndex

    fun getSelectedLegIndex(): Int {
        return seatMapState.currentLegIndex
    }

    override fun setSeatSelectionEnabled(exists: Boolean) {
        mutablePendingSelection.value = exists
    }

    override fun getShoppingContext(): ShoppingContextInput? = shoppingContext

    /**
     * Resets only the toast message; seat state is untouched.
     */
    override fun clearSelections() {
        mutableToastMessage.value = ""
    }

    /**
     * Sends the booking mutation only when the selector yields a value; its result is not read
     * here.
     */
    override fun submitSeatSelection(query: SeatBookingQuery): Job = viewModelScope.launch {
        val bookingPriceSelector = generateBookingPriceSelector().a()
        val updateBoosterCabinCode = bookingPriceSelector?.let {
            query.copy(
                selectorParams = it,
                context = w0_2.a.c(shoppingContext)
            )
        }
        if (updateBoosterCabinCode != null) {
            queryChannel?.mutate(updateBoosterCabinCode)
        }
    }

    /**
     * Mirrors generateSeatSelector with the same seat selections, context and option, but passes
     * an empty json list and the raw flight id.
     */
    fun generateBookingPriceSelector(): w0_2<BookingPriceSelectorInput> {
        val context = tripContext?.let { w0_2.a.b(it) } ?: w0_2.a.a()
        val flight = flightId ?: ""
        val json = emptyList<Any>()
        val seatSelections = w0_2.a.c(SeatSelectionHelper.buildSeatSelections(seatMapState))
        val option = w0_2.a.b(seatMapOption)
        val product = w0_2.a.c(ProductLine.SEATS)
        return w0_2.a.c(
            BookingPriceSelectorInput(
                json = json,
                seatMapOptions = seatSelections,
                tripContext = context,
                product = product,
                option = option,
                cabinCode = cabinCode ?: "",
                flightId = flight
            )
        )
    }
}
