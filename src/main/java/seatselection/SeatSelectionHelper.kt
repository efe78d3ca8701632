package seatselection

import app.graphql.Response2
import flights.seatmap.SeatMapLegsMapper
import notificationmodel.AncillaryCriteria
import notificationmodel.AncillaryType
import app.content.DetailAncillaryUpdateCriteriaInput
import notificationmodel.FlightsExperience
import notificationmodel.SeatRowUiModel
import notificationmodel.SeatUiItem
import nv.SeatMapData
import pc.w0_2
import pv.PostAncillaryViewModel
import pv.SeatMapToastMessage
import pv.SeatMessageTemplate
import valsator.ValsaTorHelper

object SeatSelectionHelper {

    /** One [SeatRowUiModel] per leg, holding a [SeatUiItem] for each confirmed seat detail. */
    fun buildSeatRows(state: SeatMapUiState): List<SeatRowUiModel> {
        // A leg with a null or empty currentSeatMap adds no row, so a null map gives an empty
        // list.
        val rows = ArrayList<SeatRowUiModel>()
        state.currentSeatMap?.forEachIndexed { legIndex, legState ->
            val items = ArrayList<SeatUiItem>()
            rows.add(SeatRowUiModel(legIndex, seats = items))
            for (detail in legState.seatConfirmedDetails) {
                // A null id still adds an item with an empty seat list, so every confirmed detail
                // keeps its traveller index.
                val seatIds = detail.id?.let { listOf(it) } ?: emptyList()
                items.add(SeatUiItem(seatIds, detail.travelerIndex))
            }
        }
        return rows
    }

    /** Default present-wrapped update input for the seats ancillary. */
    fun defaultSeatMapState(): w0_2<DetailAncillaryUpdateCriteriaInput> =
        w0_2.c(
            DetailAncillaryUpdateCriteriaInput(
                offerIds = emptyList(),
                ancillaryType = w0_2.c(AncillaryType.SEATS),
                postAncillaryCriteria = "",
                flowType = "",
            ),
        )

    /**
     * Seats criteria with an empty flow type, wrapped with w0_2.c the same way as
     * defaultSeatMapState.
     */
    fun defaultSeatSelectionState(): w0_2<AncillaryCriteria> =
        w0_2.c(
            AncillaryCriteria(
                ancillaryType = AncillaryType.SEATS,
                flowType = "",
            ),
        )

    /**
     * Substitutes [replacer] values into a [SeatMapToastMessage]'s template by index: the
     * i-th replacer value is substituted for the i-th entry of [SeatMapToastMessage.placeholders].
     * Returns "" when [template] is null.
     */
    fun formatToastMessage(replacer: Array<String>, template: SeatMapToastMessage?): String {
        return template?.let {
            var result = it.message
            it.placeholders.forEachIndexed { index, placeholder ->
                val value = replacer.getOrNull(index) ?: ""
                // Replaces every occurrence of the key. Text inserted earlier is still open to
                // later keys. Example: message "Seat {s}", key "{s}", replacer ["12A"] gives "Seat
                // 12A".
                result = result.replace(placeholder.key, value)
            }
            result
        } ?: ""
    }

    /** Same index-based substitution as [formatToastMessage], for a [SeatMessageTemplate]. */
    fun formatSeatMessage(replacer: Array<String>, template: SeatMessageTemplate?): String {
        return template?.let {
            var result = it.message
            it.placeholders.forEachIndexed { index, key ->
                val value = replacer.getOrNull(index) ?: ""
                result = result.replace(key, value)
            }
            result
        } ?: ""
    }


    /**
     * Pure resolution of which seat toast applies for the current [state]: the trip, leg and
     * traveller-progress flags. Shared by [getToastMessage].
     */
    fun resolveToastAction(
        state: SeatMapUiState,
    ): SeatToastAction {
        // A null map or an out-of-range currentLegIndex gives DEFAULT, which getToastMessage turns
        // into an empty string.
        val legLevelState = state.currentSeatMap?.getOrNull(state.currentLegIndex)
            ?: return SeatToastAction.DEFAULT
        val isLastTripSelected = allLegsComplete(state)
        val isLastFlightInTripSelected = isLegComplete(legLevelState)
        return when {
            // Order matters: a finished trip must win over a finished leg, because the last leg is
            // also a finished leg.
            isLastTripSelected -> SeatToastAction.SEAT_SELECTION_FOR_TRIP
            isLastFlightInTripSelected -> SeatToastAction.SELECT_SEAT_FOR_NEXT_FLIGHT
            // The index is already checked above. selectedTabIndex is zero-based, so with 3
            // travellers the tab at index 2 counts as the leg's last traveller.
            state.currentSeatMap?.get(state.currentLegIndex)
                ?.let { legState -> legState.totalTravelerCount == legState.selectedTabIndex + 1 } == true -> SeatToastAction.SELECT_SEAT_FOR_NEXT_FLIGHT

            else -> SeatToastAction.SELECT_SEAT_FOR_NEXT_TRAVELLER
        }
    }

    /**
     * Resolves the seat-selection toast text for [seatName]. Pure: maps the [toastAction]
     * (or, for any other action, the resolved flow position) to the configured toast/template
     * messages, formats them with [seatName] and returns them — no UI state is read or mutated.
     */
    fun getToastMessage(
        seatName: String,
        state: SeatMapUiState,
        seatSelectionMessages: PostAncillaryViewModel.SeatSelectionMessages?,
        newExperienceMessages: SeatMapData.NewExperienceMessages?,
        cabinToastMessages: PostAncillaryViewModel.CabinToastMessages?,
        toastAction: SeatToastAction?,
    ): String {
        // The three error/unselect actions use toastAction directly. Any other action, including
        // null, is ignored in favour of the position resolved from state.
        return when (toastAction) {
            SeatToastAction.SEAT_SELECTION_ERROR ->
                formatToastMessage(
                    arrayOf(seatName),
                    newExperienceMessages?.messages?.seatSelectionError?.toast,
                )

            SeatToastAction.SEAT_UNSELECTION_ERROR ->
                formatToastMessage(
                    arrayOf(seatName),
                    newExperienceMessages?.messages?.unselectionError?.toast,
                )

            SeatToastAction.SEAT_UNSELECTED ->
                formatToastMessage(
                    arrayOf(seatName),
                    newExperienceMessages?.messages?.unselected?.toast,
                )

            else -> when (resolveToastAction(state)) {
                SeatToastAction.TRIP_SELECTED ->
                    formatSeatMessage(arrayOf(seatName), seatSelectionMessages?.tripSelected?.template)

                SeatToastAction.SELECT_SEAT_FOR_NEXT_TRAVELLER ->
                    formatToastMessage(
                        arrayOf(seatName),
                        newExperienceMessages?.messages?.nextTraveller?.toast,
                    )

                SeatToastAction.SEAT_SELECTION_FOR_TRIP ->
                    formatToastMessage(
                        arrayOf(seatName),
                        newExperienceMessages?.messages?.seatSelectionTrip?.toast,
                    )

                SeatToastAction.SELECT_SEAT_FOR_NEXT_FLIGHT ->
                    formatToastMessage(
                        arrayOf(seatName),
                        cabinToastMessages?.nextFlight?.toast,
                    )

                SeatToastAction.FLIGHT_SELECTED ->
                    formatSeatMessage(arrayOf(seatName), seatSelectionMessages?.flightSelected?.template)

                SeatToastAction.SEAT_SELECTED ->
                    formatSeatMessage(arrayOf(seatName), seatSelectionMessages?.seatSelected?.template)

                else -> ""
            }
        }
    }

    /**
     * Finds the first gap in traveler selection from the pure [state].
     *
     * @return Pair of (legIndex, tabIndex) if gap found, null otherwise
     */
    fun findSeatGap(state: SeatMapUiState): Pair<Int, Int>? {
        val seatMap = state.currentSeatMap ?: return null
        seatMap.forEachIndexed { legIndex, legData ->
            val filteredSeatConfirmed = legData.seatConfirmedDetails.filter { !it.name.isNullOrEmpty() }
            // Only details with a non-empty name count toward completeness. Legs with enough of
            // them are skipped.
            if (legData.totalTravelerCount <= filteredSeatConfirmed.size) return@forEachIndexed

            // The first position whose detail is not the traveller expected there, or has no seat
            // name, is the gap; otherwise the gap follows the last listed detail.
            legData.seatConfirmedDetails.forEachIndexed { tabIndex, detail ->
                if (tabIndex != detail.travelerIndex - 1 || detail.name.isNullOrEmpty()) return legIndex to tabIndex
            }
            // With details in order for travellers 1 and 2 out of 3, the gap is tab 2.
            return legIndex to legData.seatConfirmedDetails.size
        }
        return null
    }

    /**
     * Builds a fully-initialized [SeatMapUiState] from the fetched seat-map data:
     * one [LegLevelState] per leg with a success footer and any pre-selected seats from
     * [SeatMapLegsMapper.toLegSummaries].
     */
    fun buildSeatState(
        content: SeatMapData.SeatMapContent,
        footer: SeatMapData.SeatMapFooter,
        flightsExperience: FlightsExperience,
    ): SeatMapUiState {
        val legCount = content.rows.size
        // With no traveller list the count defaults to 1, so each leg still needs one seat.
        val totalTravelerCount = content.travelerSection?.travelerList?.travelers?.size ?: 1
        val legSummaries = SeatMapLegsMapper.toLegSummaries(content)
        // One leg per content row. A missing leg summary becomes an empty mutable list, and a
        // missing footer item leaves the response null.
        val currentSeatMap = (0 until legCount).map { legIndex ->
            LegLevelState(
                0,
                totalTravelerCount,
                ValsaTorHelper.journeyFooterItem(footer, legIndex)
                    ?.let { Response2.SuccessResponse(it) },
                null,
                legSummaries.getOrNull(legIndex) ?: mutableListOf(),
            )
        }
        return SeatMapUiState(
            currentLegIndex = 0,
            currentSeatMap = currentSeatMap,
            flightsExperience = flightsExperience
        )
    }


    /** True once every leg has a confirmed (non-empty) seat for each traveller. */
    fun allLegsComplete(state: SeatMapUiState): Boolean =
        state.currentSeatMap?.all { legState -> isLegComplete(legState) } ?: false

    /** True when a leg's confirmed-seat count equals its traveller count. */
    fun isLegComplete(state: LegLevelState): Boolean =
        state.totalTravelerCount ==
                state.seatConfirmedDetails.filter { !it.name.isNullOrEmpty() }.size

    /**
     * Resolves the dialog action after [currentLeg]: [DialogAction.Empty] while more legs follow;
     * on the last leg [DialogAction.Hide] once every leg is complete, otherwise wrapped in
     * [DialogAction.ShowDialog]. Returns null when [currentLeg] has no leg.
     */
    fun resolveNextLegState(state: SeatMapUiState, currentLeg: Int): DialogAction? {
        state.currentSeatMap?.getOrNull(currentLeg) ?: return null
        // Example: with 3 legs, currentLeg 2 is the last leg. The elvis binds before ==, so a null
        // map compares against 0.
        val action: DialogAction = if (currentLeg + 1 == state.currentSeatMap?.size ?: 0) {
            DialogAction.Hide
        } else {
            DialogAction.Empty
        }
        return when (action) {
            DialogAction.Empty -> DialogAction.Empty
            DialogAction.Hide -> if (allLegsComplete(state)) action else DialogAction.ShowDialog(action)

            else -> DialogAction.ShowDialog(action)
        }
    }
}
