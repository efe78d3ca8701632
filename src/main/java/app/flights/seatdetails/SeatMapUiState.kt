/*
 * Models seat map loading as a sealed state: Loading, Success carrying query data and an optional
 * ancillary input, or Error wrapping the throwable.
 */
package app.flights.seatdetails

import app.flights.mapping.FlightsInfoSiteAncillaryInput
import app.queries.SeatCellDetailsQuery

sealed class SeatMapUiState {
    data object Loading : SeatMapUiState()
    data class Success(
        val seatCellDetailsLoading: SeatCellDetailsQuery.Data,
        val resultInput: FlightsInfoSiteAncillaryInput? = null
    ) :
        SeatMapUiState()

    data class Error(val throwable: Throwable) :
        SeatMapUiState()
}
