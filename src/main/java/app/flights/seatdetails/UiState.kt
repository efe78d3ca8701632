/*
 * Models seat details loading as Idle, Loading, Success with a SeatDetailsState and an optional
 * input, or Error holding the Throwable.
 */
package app.flights.seatdetails

import app.flights.mapping.FlightsInfoSiteAncillaryInput
import app.seat.details.SeatDetailsState

sealed class UiState {

    data object Idle : UiState()

    data object Loading : UiState()

    data class Success(
        val seatDetailsResult: SeatDetailsState,
        val resultInput: FlightsInfoSiteAncillaryInput?
    ) : UiState()

    data class Error(
        val throwable: Throwable,
    ) : UiState()
}
