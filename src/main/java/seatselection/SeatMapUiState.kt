/*
 * Holds mutable seat map state; currentLegIndex starts at zero and currentSeatMap starts as null.
 */
package seatselection

import app.content.FlightsExperience

data class SeatMapUiState(
    var currentLegIndex: Int = 0,
    var currentSeatMap: List<LegLevelState>? = null,
    val flightsExperience: FlightsExperience? = null
)
