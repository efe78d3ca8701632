package app.content

import com.apollographql.apollo3.api.Optional

/**
 * The flight search criteria as an operation's input: the flight search that
 * `app.deeplink.mapper.toFlightSearch` builds from a flight deep link. `app.domain.store.DomainStore`
 * keeps and compares it.
 */
data class FlightSearchCriteria(
    val flightSearch: FlightSearch,
    val carSearchCriteria: Optional<CarSearchCriteriaInput?> = Optional.Absent,
)
