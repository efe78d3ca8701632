package app.content

import com.apollographql.apollo3.api.Optional
import inputs.RoomInput

/**
 * The stay that the agent's property comparison prices: check-in and check-out dates (absent when
 * not known) and the rooms with their adults.
 */
data class AIAgentPropertySearchCriteriaInput(
    val checkInDate: Optional<DateInput?> = Optional.Absent,
    val checkOutDate: Optional<DateInput?> = Optional.Absent,
    val stayRateRequestInputs: List<RoomInput>,
)
