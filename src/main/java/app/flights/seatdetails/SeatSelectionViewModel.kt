/*
 * Runs a multi-leg, multi-traveler seat picker. Seat details are fetched through the use case and
 * turned into a mutable per-leg state (`seatLegs`), which is mirrored into the StateFlows the UI
 * observes. A seat tap first stores a pending selection on the current leg. Committing it changes
 * the leg's seat list optimistically and sends every leg's seats in one update request. Success
 * moves to the next traveler or next leg; failure or error restores the snapshot in
 * `previousSeats`. `initialize` (or `loadSeats`) must run before any request, since both lateinit
 * fields are read when the criteria are built.
 */
package app.flights.seatdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eg.zenlatro.flights.common.DataNotPresentException
import fragments.SeatCellFragment
import fragments.SeatMapToastMessage
import graphql.OptionalValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.graphql.Response2
import seataction.SeatAction
import app.seat.details.SeatAccessibilityMessages
import app.seat.details.SeatDetailsResult
import app.seat.details.SeatDetailsUpdateInput
import seatmodel.SeatMapContent
import app.seat.details.SeatMapKey
import app.seat.details.SeatSelectionToastData
import seatmodel.SeatUpdateResult
import seatselection.SeatActionState
import seatrequest.SeatDetailsRequest
import seatusecase.SeatDetailsUseCase
import seatutil.findSeatByName
import seatutil.trackAnalyticsEvents
import tracking.Tracking
import types.AncillaryCriteria
import app.content.DetailAncillaryUpdateCriteriaInput
import app.content.FlightSearchDetails
import types.ProductType
import types.SeatSelectionInput
import viewstate.ViewState

@Deprecated(message = "Split into SeatSelectionViewModel + ToastViewModel as per SonarCloud suggestion")
class SeatSelectionViewModel(
    private val seatDetailsUseCase: SeatDetailsUseCase
) : ViewModel() {

    /**
     * Set only by `initialize`. Reading it earlier, through `getTripType` or the failure analytics
     * path, throws `UninitializedPropertyAccessException`.
     */
    private lateinit var tripType: String
    private var shoppingContext: FlightSearchDetails? = null
    /**
     * The seat list of the current leg as shown to the UI. It is rewritten from `seatLegs` after
     * each change and reset to `previousSeats` when an update fails.
     */
    private val seatListState = MutableStateFlow<List<SelectedSeat>>(ArrayList())
    val seatList: StateFlow<List<SelectedSeat>> = seatListState.asStateFlow()

    /**
     * Written only by `updateLegState` and `reset`, so it trails `seatLegs.legIndex` until one of
     * them runs.
     */
    private val legIndexState = MutableStateFlow(0)
    val legIndex: StateFlow<Int> = legIndexState.asStateFlow()

    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    fun getShoppingContext(): FlightSearchDetails? = shoppingContext
    fun getTripType(): String = tripType

    /**
     * The current leg's 0-based traveler index. It falls back to 0 when there are no legs or the
     * index is out of range.
     */
    private val selectedSeatIndexState = MutableStateFlow(0)
    val selectedSeatIndex: StateFlow<Int> = selectedSeatIndexState.asStateFlow()

    /**
     * Holds the outcome of `loadSeatDetails`. `loadSeats` only proceeds from Idle or Error, and
     * recommendations are read only from SuccessState.
     */
    private val seatResultState = MutableStateFlow<UiState>(UiState.IdleState)
    val seatResult: StateFlow<UiState> = seatResultState.asStateFlow()

    /**
     * Each value is paired with a timestamp. A StateFlow skips values equal to the current one, so
     * two identical toasts in a row still produce two emissions.
     */
    private val toastState = MutableStateFlow(System.currentTimeMillis() to null as SeatSelectionToastData?)
    val toast: StateFlow<Pair<Long, SeatSelectionToastData?>> = toastState.asStateFlow()

    /**
     * The pending, not yet committed, tap on the current leg, copied from `seatLegs` by
     * `updateLegState`.
     */
    private val selectedSeatState = MutableStateFlow<SeatSelection?>(null)
    val selectedSeat: StateFlow<SeatSelection?> = selectedSeatState.asStateFlow()

    private val selectionFlagState = MutableStateFlow(false)
    val selectionFlag: StateFlow<Boolean> = selectionFlagState.asStateFlow()

    /**
     * Holds the tapped cell whose notice must be shown before the seat can be taken.
     */
    private val seatFragmentState = MutableStateFlow<SeatCellFragment?>(null)
    val seatFragment: StateFlow<SeatCellFragment?> = seatFragmentState.asStateFlow()

    /**
     * Carries the type name of a seat notice, or null once cleared. It is timestamped for the same
     * re-emission reason as the toast.
     */
    private val errorState = MutableStateFlow(System.currentTimeMillis() to null as String?)
    val error: StateFlow<Pair<Long, String?>> = errorState.asStateFlow()

    private var messagesByType: Map<SeatMapKey, List<SeatMapToastMessage>> = LinkedHashMap()
    /**
     * The source of truth for legs, traveler indices, committed seats and pending selections. It
     * is replaced wholesale on load and reset, and mutated in place by every seat action.
     */
    private var seatLegs: SeatSelectionState = SeatSelectionState()

    /**
     * Result of `loadSeatMap`. It is kept apart from `seatResultState`, so a seat map fetch never
     * changes the details state.
     */
    private val seatRequestState = MutableStateFlow<SeatDetailsState>(SeatDetailsState.Loading)
    val seatRequest: StateFlow<SeatDetailsState> = seatRequestState.asStateFlow()

    /**
     * Set true only by `onSeatClicked` for a new seat without a notice. Update responses, leg or
     * traveler switches and recommendation handling set it back to false.
     */
    private val loadingFlagState = MutableStateFlow(false)
    val loadingFlag: StateFlow<Boolean> = loadingFlagState.asStateFlow()

    /**
     * The recommendation offered for the current leg. It is cleared when the leg already has seats
     * or its prompt was accepted or dismissed.
     */
    private val cabinMessageState = MutableStateFlow<SeatActionState?>(null)
    val cabinMessage: StateFlow<SeatActionState?> = cabinMessageState.asStateFlow()

    /**
     * The leg's seat list from just before the last optimistic change. Update failures and errors
     * restore it, or an empty list if no snapshot exists.
     */
    private var previousSeats: List<SelectedSeat>? = null

    // Set while recommended seats are being saved, so the next successful update only clears the selection
    private var pendingSelection = false
    /**
     * Its `isInitialized` check is what lets `initialize` detect a first call. Building criteria
     * before it is set throws.
     */
    private lateinit var journeyContinuationId: String
    private var selectedOfferToken: String? = null
    /**
     * Token returned by the last successful update. It enters the request only when `initialize`
     * rebuilds it.
     */
    private var currentToken: String? = null
    private var toastInfo: SeatAccessibilityMessages? = null

    /**
     * Starts with an empty journeyContinuationId and no tokens until `initialize` replaces it.
     */
    var seatDetailsRequest: SeatDetailsRequest = SeatDetailsRequest(
        AncillaryCriteria(productType = ProductType.SEATS, journeyContinuationId = "")
    )
        private set

    /**
     * With no replay and one slot that drops the oldest value, `emit` never suspends. Events sent
     * while nobody collects are lost.
     */
    private val legChangeEvents = MutableSharedFlow<Int>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val legChangeFlow: SharedFlow<Int> = legChangeEvents.asSharedFlow()

    // Leg index changes together with explicit leg change events
    val legIndexUpdates: Flow<Int> = merge(legIndexState, legChangeFlow).distinctUntilChanged()

    /**
     * Copies the current leg's index, traveler index and pending selection into their flows. Call
     * it after every mutation of `seatLegs`, otherwise the UI keeps showing stale values.
     */
    private fun updateLegState() {
        legIndexState.value = seatLegs.legIndex
        selectedSeatIndexState.value = seatLegs.legs?.getOrNull(currentLegIndex())?.travelerIndex ?: 0
        selectedSeatState.value = seatLegs.legs?.getOrNull(currentLegIndex())?.selection
    }

    /**
     * Both error keys use the first configured message. Cabin messages are indexed by leg, so leg
     * 1 gets the second entry. A missing key or a shorter list gives null.
     */
    private fun toastMessageFor(toastTypes: SeatMapKey): SeatMapToastMessage? =
        when (toastTypes) {
            SeatMapKey.SEAT_SELECTION_ERROR ->
                messagesByType[SeatMapKey.SEAT_SELECTION_ERROR]?.getOrNull(0)
            SeatMapKey.SEAT_DESELECTION_ERROR ->
                messagesByType[SeatMapKey.SEAT_DESELECTION_ERROR]?.getOrNull(0)
            SeatMapKey.CABIN_MESSAGES ->
                messagesByType[SeatMapKey.CABIN_MESSAGES]?.getOrNull(currentLegIndex())
        }

    /**
     * Called only after a successful update, with the server's toast text. `seatListState` is
     * refreshed first so the UI shows the committed seats before the traveler or leg moves on.
     */
    private fun onSeatUpdated(seatAction: SeatAction, toastMessage: String?) {
        seatListState.value = selectedSeatsForLeg()
        when (seatAction) {
            SeatAction.SELECTED -> {
                // A recommended-seat save assigns every traveler at once, so it only clears the
                // flag and the pending selection without advancing.
                if (pendingSelection) {
                    pendingSelection = false
                    seatLegs.legs?.getOrNull(currentLegIndex())?.selection = null
                    loadingFlagState.value = false
                    return
                }
                val leg = seatLegs.legs?.getOrNull(currentLegIndex())
                if (leg != null) {
                    // Every traveler of this leg has a seat: continue with the next leg
                    if (leg.travelerCount == leg.travelerIndex + 1) {
                        moveToNextLeg()
                        viewModelScope.launch {
                            legChangeEvents.emit(currentLegIndex())
                        }
                        setShouldAnimate(true)
                        toastMessageFor(SeatMapKey.CABIN_MESSAGES)?.message?.length
                        toastState.value = System.currentTimeMillis() to toastMessage?.let {
                            SeatSelectionToastData(it, "$it ${toastInfo?.legCompletedMessage}")
                        }
                        return
                    }
                    selectTraveler(leg.travelerIndex + 1)
                    toastState.value = System.currentTimeMillis() to toastMessage?.let {
                        SeatSelectionToastData(it, "$it ${toastInfo?.seatUpdatedMessage}")
                    }
                    leg.selection = null
                }
            }
            SeatAction.UNSELECTED -> {
                val leg = seatLegs.legs?.getOrNull(currentLegIndex())
                if (leg != null) {
                    // Travelers are matched 1-based: travelerIndex 0 removes the seat whose
                    // travelerNumber is 1.
                    previousSeats = leg.seats
                    val seats = ArrayList<SelectedSeat>()
                    leg.seats.forEach { seat ->
                        if (seat.travelerNumber != leg.travelerIndex + 1) {
                            seats.add(seat)
                        }
                    }
                    leg.seats = seats
                    toastState.value = System.currentTimeMillis() to toastMessage?.let {
                        SeatSelectionToastData(it, "$it ${toastInfo?.seatUpdatedMessage}")
                    }
                    leg.selection = null
                }
                updateLegState()
            }
        }
    }

    /**
     * `selectLeg` ignores an out-of-range index. On the last leg this keeps the index but still
     * clears the pending selection and refreshes the state.
     */
    fun moveToNextLeg() {
        selectLeg(currentLegIndex() + 1)
    }

    /**
     * The early return compares only the offer token. A new journeyContinuationId arriving with an
     * unchanged token after the first call is not applied.
     */
    fun initialize(journeyContinuationId: String, selectedOfferToken: String?, tripType: String) {
        if (this::journeyContinuationId.isInitialized && selectedOfferToken == this.selectedOfferToken) {
            return
        }
        this.tripType = tripType
        this.journeyContinuationId = journeyContinuationId
        this.selectedOfferToken = selectedOfferToken
        // The rebuilt request carries `currentToken`, so a reload after updates includes the
        // latest token from the server.
        seatDetailsRequest = seatDetailsRequest.copy(
            AncillaryCriteria(
                ancillaryToken = OptionalValue.ofNullable(currentToken),
                productType = ProductType.SEATS,
                journeyContinuationId = this.journeyContinuationId,
                offerToken = OptionalValue.ofNullable(this.selectedOfferToken)
            )
        )
    }

    /**
     * Sends the seats of all legs, not only the current one, and handles each emission of the
     * use-case flow. Loading is ignored. A Success result stores the new token, advances via
     * `onSeatUpdated` and reports SeatsUpdated. A Failure result and a transport Error both undo
     * the optimistic change; their toast comes from the response or from the configured error
     * message.
     */
    fun updateSeats(seatAction: SeatAction, tracking: Tracking, viewState: (ViewState) -> Unit) {
        viewModelScope.launch {
            seatDetailsUseCase.updateSeats(
                SeatDetailsUpdateInput(buildUpdateCriteria(), OptionalValue.ofNullable(shoppingContext))
            ).collect { result ->
                when (result) {
                    is Response2.Loading -> Unit
                    is Response2.Success2 -> {
                        val data = result.data
                        if (data != null) {
                            when (data) {
                                is SeatUpdateResult.Success -> {
                                    currentToken = data.token
                                    onSeatUpdated(seatAction, data.toast?.text)
                                    viewState(ViewState.SeatsUpdated)
                                }
                                is SeatUpdateResult.Failure -> {
                                    // Cleared so the next ordinary success is not mistaken for a
                                    // recommended-seat save.
                                    pendingSelection = false
                                    data.analyticsEvents?.let { events ->
                                        trackAnalyticsEvents(events, tracking, tripType)
                                    }
                                    // Restore the seats shown before the failed update
                                    seatListState.value = previousSeats ?: emptyList()
                                    // Only the leg current at response time is restored. If the
                                    // leg changed while the request was running, the snapshot goes
                                    // to that leg.
                                    seatLegs.legs?.getOrNull(currentLegIndex())?.seats = previousSeats ?: emptyList()
                                    toastState.value = System.currentTimeMillis() to data.toast?.text?.let {
                                        SeatSelectionToastData(it, it)
                                    }
                                }
                            }
                        }
                    }
                    is Response2.Error -> {
                        pendingSelection = false
                        seatListState.value = previousSeats ?: emptyList()
                        seatLegs.legs?.getOrNull(currentLegIndex())?.seats = previousSeats ?: emptyList()
                        // The error toast is chosen by the action that started the request, from
                        // `messagesByType`.
                        when (seatAction) {
                            SeatAction.SELECTED -> {
                                val message = formatToastMessage(
                                    message = toastMessageFor(SeatMapKey.SEAT_SELECTION_ERROR)
                                )
                                toastState.value = System.currentTimeMillis() to SeatSelectionToastData(message, message)
                            }
                            SeatAction.UNSELECTED -> {
                                val message = formatToastMessage(
                                    message = toastMessageFor(SeatMapKey.SEAT_DESELECTION_ERROR)
                                )
                                toastState.value = System.currentTimeMillis() to SeatSelectionToastData(message, message)
                            }
                        }
                    }
                }
                // Runs after every emission, Loading and null data included, so the tap's pending
                // flag and any notice error are always cleared.
                loadingFlagState.value = false
                clearError()
            }
        }
    }

    /**
     * False when legs are null or the index is out of range.
     */
    fun isCurrentLegComplete(): Boolean =
        seatLegs.legs?.getOrNull(currentLegIndex())?.isComplete == true

    /**
     * Optimistic commit: the current traveler's old seat is replaced by the pending selection
     * before the request is sent. The old list stays in `previousSeats` for restoring. With no
     * pending selection the added seat has null number, description and token.
     */
    fun selectCurrentSeat(tracking: Tracking, viewState: (ViewState) -> Unit) {
        val leg = seatLegs.legs?.getOrNull(currentLegIndex()) ?: return
        val seats = ArrayList<SelectedSeat>()
        previousSeats = leg.seats
        leg.seats.forEach { seat ->
            if (seat.travelerNumber != leg.travelerIndex + 1) {
                seats.add(seat)
            }
        }
        seats.add(
            SelectedSeat(
                travelerNumber = leg.travelerIndex + 1,
                seatNumber = leg.selection?.seat?.seatNumber,
                seatDescription = leg.selection?.seat?.description,
                offerToken = leg.selection?.seat?.offer?.details?.token
            )
        )
        leg.seats = seats
        updateSeats(SeatAction.SELECTED, tracking, viewState)
    }

    /**
     * Unlike `selectCurrentSeat`, this sends the update even when there is no current leg.
     */
    fun deselectCurrentSeat(tracking: Tracking, viewState: (ViewState) -> Unit) {
        val leg = seatLegs.legs?.getOrNull(currentLegIndex())
        if (leg != null) {
            previousSeats = leg.seats
            val seats = ArrayList<SelectedSeat>()
            leg.seats.forEach { seat ->
                if (seat.travelerNumber != leg.travelerIndex + 1) {
                    seats.add(seat)
                }
            }
            leg.seats = seats
            leg.selection = null
        }
        updateSeats(SeatAction.UNSELECTED, tracking, viewState)
    }

    /**
     * The leg is marked first, so its recommendation prompt does not return even when no
     * recommended seat could be applied.
     */
    fun applyRecommendedSeats(tracking: Tracking, viewState: (ViewState) -> Unit) {
        completedLegsSet.add(currentLegIndex())
        val applied = applyRecommendation()
        cabinMessageState.value = null
        if (applied) {
            pendingSelection = true
            updateSeats(SeatAction.SELECTED, tracking, viewState)
        }
    }

    fun retry() {
        loadSeatDetails()
    }

    fun clearError() {
        viewModelScope.launch {
            errorState.emit(System.currentTimeMillis() to null)
        }
    }

    fun currentLegIndex(): Int = seatLegs.legIndex

    /**
     * Only a Success result is applied. `completedLegsSet` is cleared because a fresh load brings
     * fresh recommendations.
     */
    private fun handleSeatDetails(dataModel: SeatDetailsResult) {
        if (dataModel is SeatDetailsResult.Success) {
            completedLegsSet.clear()
            seatLegs = dataModel.toSeatSelectionState()
            val offerToken = dataModel.selectedOfferToken
            // An empty token is stored as null, so `buildUpdateCriteria` later sends "" and
            // `buildAncillaryCriteria` sends no token.
            selectedOfferToken = if (offerToken.isNullOrEmpty()) null else offerToken
            messagesByType = dataModel.toastMessages
            toastInfo = dataModel.accessibilityMessages
            updateLegState()
            val seats = selectedSeatsForLeg()
            seatListState.value = seats
            val recommendation = dataModel.recommendations.getOrNull(currentLegIndex())
            // The recommendation is offered only to a leg that has no seats yet.
            cabinMessageState.value = if (seats.isNotEmpty()) null else recommendation
            toastMessageFor(SeatMapKey.CABIN_MESSAGES)?.message
                ?.takeIf { it.isNotEmpty() }
                ?.let { toastState.value = System.currentTimeMillis() to SeatSelectionToastData(it, it) }
        }
    }

    /**
     * A tap never commits by itself. It only sets or clears the pending selection, except in
     * one-tap mode, where tapping a seat that already belongs to a traveler deselects it through a
     * request.
     */
    fun onSeatClicked(
        seatCellFragment: SeatCellFragment,
        tracking: Tracking,
        isOneTapEnabled: Boolean,
        viewState: (ViewState) -> Unit
    ) {
        clearToast()
        val currentSeatNumber = selectedSeatState.value?.seat?.seatNumber
        val seatNumber = seatCellFragment.seatNumber
        // Tapping the seat that is already chosen deselects it
        val selectedSeatNumber: String =
            if (currentSeatNumber != seatNumber && !seatNumber.isNullOrEmpty()) seatNumber else ""
        val seatSelection = SeatSelection(
            seatCellFragment,
            if (selectedSeatNumber.isEmpty()) SeatAction.UNSELECTED else SeatAction.SELECTED,
            false
        )
        when (seatSelection.action) {
            SeatAction.SELECTED -> {
                // If the seat already belongs to a traveler, that traveler becomes current and the
                // selection is flagged.
                val checkedSelection = markIfAlreadySelected(seatSelection)
                if (checkedSelection.isAlreadySelected && isOneTapEnabled) {
                    deselectCurrentSeat(tracking, viewState)
                    seatLegs.legs?.getOrNull(currentLegIndex())?.selection = null
                    loadingFlagState.value = false
                    updateLegState()
                    return
                }
                seatLegs.legs?.getOrNull(currentLegIndex())?.selection = checkedSelection
                val notice = seatCellFragment.notice
                // A new seat with a notice is held back: the cell is stored and the notice type is
                // emitted as the error, so the UI can ask before committing.
                if (notice != null && !checkedSelection.isAlreadySelected) {
                    seatFragmentState.value = seatCellFragment
                    viewModelScope.launch {
                        errorState.emit(System.currentTimeMillis() to notice.details.type.name)
                    }
                    loadingFlagState.value = false
                } else {
                    loadingFlagState.value = true
                }
            }
            // Only clears the pending selection. No request is sent.
            SeatAction.UNSELECTED -> {
                seatLegs.legs?.getOrNull(currentLegIndex())?.selection = null
                loadingFlagState.value = false
            }
        }
        updateLegState()
    }

    /**
     * The old leg's pending selection is cleared before switching. The cabin toast appears only
     * for a valid target leg. The recommendation for the new leg is offered only when details
     * loaded successfully, the leg has no seats and the leg is not in `completedLegsSet`.
     */
    fun selectLeg(leg: Int): Job =
        viewModelScope.launch {
            seatLegs.legs?.getOrNull(currentLegIndex())?.selection = null
            seatListState.value = selectedSeatsForLeg()
            if (leg >= 0 && leg < (seatLegs.legs?.size ?: 0)) {
                seatLegs.legIndex = leg
                toastMessageFor(SeatMapKey.CABIN_MESSAGES)?.message
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { toastState.value = System.currentTimeMillis() to SeatSelectionToastData(it, it) }
            }
            updateLegState()
            val seats = selectedSeatsForLeg()
            seatListState.value = seats
            val state = seatResultState.value
            var cabinMessage: SeatActionState? = null
            if (state is UiState.SuccessState) {
                var recommendation = (state.result as? SeatDetailsResult.Success)
                    ?.recommendations
                    ?.getOrNull(currentLegIndex())
                if (seats.isNotEmpty()) {
                    recommendation = null
                }
                if (!completedLegsSet.contains(currentLegIndex())) {
                    cabinMessage = recommendation
                }
            }
            cabinMessageState.value = cabinMessage
            loadingFlagState.value = false
        }

    /**
     * An out-of-range index leaves the traveler unchanged, but the pending selection is still
     * cleared.
     */
    fun selectTraveler(travelerIndex: Int): Job =
        viewModelScope.launch {
            val leg = seatLegs.legs?.getOrNull(currentLegIndex())
            if (leg != null) {
                if (travelerIndex >= 0 && travelerIndex < leg.travelerCount) {
                    leg.travelerIndex = travelerIndex
                }
                leg.selection = null
            }
            updateLegState()
            seatListState.value = selectedSeatsForLeg()
            loadingFlagState.value = false
        }

    fun clearToast() {
        // Skips the write when already empty, because a new timestamp would make an unequal value
        // and emit again.
        if (toastState.value.second == null) {
            return
        }
        toastState.value = System.currentTimeMillis() to null
    }

    /**
     * Needs a successful details load and an available seat map for the current leg, and returns
     * false otherwise. Names map to travelers by position, and unmatched names are dropped without
     * shifting the rest. ["3A", "X", "3C"] with X absent assigns traveler 1 and traveler 3.
     */
    fun applyRecommendation(): Boolean {
        val successState = seatResultState.value as? UiState.SuccessState ?: return false
        val result = successState.result as? SeatDetailsResult.Success ?: return false
        val leg = currentLegIndex()
        val seatNames = result.recommendedSeats[leg]?.seatNames ?: emptyList()
        val seatMap = (result.seatMaps.getOrNull(leg) as? SeatMapContent.Available)?.seatMap
        val seats = if (seatMap != null) {
            seatNames.mapIndexedNotNull { index, seatName ->
                findSeatByName(seatMap, seatName)?.let { seat ->
                    SelectedSeat(
                        travelerNumber = index + 1,
                        seatNumber = seat.seatNumber,
                        seatDescription = seat.description,
                        offerToken = seat.offer?.details?.token
                    )
                }
            }.takeIf { it.isNotEmpty() }
        } else {
            null
        }
        if (seats != null) {
            val legState = seatLegs.legs?.getOrNull(leg)
            if (legState != null) {
                previousSeats = legState.seats
                legState.seats = seats
                legState.selection = null
            }
            // The seats are only set locally here. The caller sends the update.
            seatListState.value = seats
            loadingFlagState.value = false
            return true
        }
        return false
    }

    /**
     * Looks only at the seat list shown for the current leg. A match makes its traveler current
     * (travelerNumber 2 gives index 1).
     */
    fun markIfAlreadySelected(seatState: SeatSelection): SeatSelection {
        val existingSeat = seatListState.value.firstOrNull { it.seatNumber == seatState.seat?.seatNumber }
        if (existingSeat != null) {
            selectTraveler(existingSeat.travelerNumber - 1)
            return seatState.copy(isAlreadySelected = true)
        }
        return seatState
    }

    /**
     * Empty when legs are null or the index is out of range.
     */
    fun selectedSeatsForLeg(leg: Int = currentLegIndex()): List<SelectedSeat> =
        seatLegs.legs?.getOrNull(leg)?.seats ?: emptyList()

    /**
     * Records the leg so `selectLeg` stops offering its recommendation until the next successful
     * load.
     */
    fun dismissRecommendation() {
        completedLegsSet.add(currentLegIndex())
        cabinMessageState.value = null
    }

    /**
     * Writes the flow exposed as `loading`. It is set true when a leg is completed.
     */
    fun setShouldAnimate(shouldAnimate: Boolean) {
        loadingState.value = shouldAnimate
    }

    /**
     * Clears only the leg and seat state. Toast, error, cabin message, tokens and
     * `completedLegsSet` are kept.
     */
    fun reset() {
        legIndexState.value = 0
        selectedSeatIndexState.value = 0
        selectedSeatState.value = null
        seatListState.value = ArrayList()
        seatLegs = SeatSelectionState()
    }

    /**
     * Ignored while a load is running or after one succeeded. Only `retry` reloads
     * unconditionally.
     */
    fun loadSeats(journeyContinuationId: String, selectedOfferToken: String?, tripType: String) {
        if (seatResultState.value !is UiState.IdleState && seatResultState.value !is UiState.ErrorState) {
            return
        }
        initialize(journeyContinuationId, selectedOfferToken, tripType)
        loadSeatDetails()
    }

    /**
     * Uses the pending selection's offer token for the current leg. Throws if `initialize` has not
     * run.
     */
    fun buildAncillaryCriteria(): AncillaryCriteria {
        val token = seatLegs.legs?.getOrNull(currentLegIndex())?.selection?.seat?.offer?.details?.token
        return AncillaryCriteria(
            selectedSeat = OptionalValue.ofNullable(token?.let { SeatSelectionInput(it) }),
            productType = ProductType.SEATS,
            journeyContinuationId = journeyContinuationId,
            offerToken = OptionalValue.ofNullable(selectedOfferToken)
        )
    }

    /**
     * Carries every leg's committed seats. A null offer token is sent as an empty string.
     */
    private fun buildUpdateCriteria(): DetailAncillaryUpdateCriteriaInput =
        DetailAncillaryUpdateCriteriaInput(
            emptyList(),
            OptionalValue.ofNullable(seatLegs.toSelectedSeatsInput()),
            OptionalValue.absent(),
            OptionalValue.ofNullable(ProductType.SEATS),
            journeyContinuationId = journeyContinuationId,
            offerToken = selectedOfferToken ?: ""
        )

    fun loadSeatMap() {
        viewModelScope.launch {
            seatRequestState.update { SeatDetailsState.Loading }
            seatDetailsUseCase.fetchSeatMap(seatDetailsRequest).collect { result ->
                when (result) {
                    is Response2.Success2 -> {
                        val data = result.data
                        if (data != null) {
                            // The request is stored with the data so observers know which criteria
                            // produced it.
                            seatRequestState.update { SeatDetailsState.Success(data, seatDetailsRequest) }
                        } else {
                            seatRequestState.update { SeatDetailsState.Error(DataNotPresentException) }
                        }
                    }
                    is Response2.Error -> seatRequestState.update { SeatDetailsState.Error(result.error) }
                    is Response2.Loading -> seatRequestState.update { SeatDetailsState.Loading }
                }
            }
        }
    }

    /**
     * Every successful emission first resets the leg state, then rebuilds it from the new data. A
     * null payload becomes DataNotPresentException.
     */
    fun loadSeatDetails() {
        viewModelScope.launch {
            seatResultState.update { UiState.LoadingState }
            seatDetailsUseCase.fetchSeatDetails(seatDetailsRequest).collect { result ->
                when (result) {
                    is Response2.Success2 -> {
                        reset()
                        val data = result.data
                        if (data != null) {
                            seatResultState.update { UiState.SuccessState(data, seatDetailsRequest) }
                            handleSeatDetails(data)
                        } else {
                            seatResultState.update { UiState.ErrorState(DataNotPresentException) }
                        }
                    }
                    is Response2.Error -> seatResultState.update { UiState.ErrorState(result.error) }
                    is Response2.Loading -> seatResultState.update { UiState.LoadingState }
                }
            }
        }
    }

    /**
     * A companion member is one set per process, shared by every instance of this view model. It
     * outlives a cleared instance until a successful details load clears it.
     */
    companion object {
        // Legs whose seat recommendation was accepted or dismissed
        val completedLegsSet: MutableSet<Int> = LinkedHashSet()
    }

}
