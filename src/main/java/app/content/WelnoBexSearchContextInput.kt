/*
 * Groups optional car, flight and property search criteria into one input value, where the
 * property slot takes a FilterOption. Each slot defaults to Optional.Absent, so a caller fills in
 * only the criteria it has.
 */
package app.content

import com.apollographql.apollo3.api.Optional
import optionals.AttachRecInputMapper

data class WelnoBexSearchContextInput(
    val carSearchCriteria: AttachRecInputMapper<CarSearchCriteriaInput2?> = Optional.Absent,
    val flightSearchCriteria: AttachRecInputMapper<FlightSearchCriteria?> = Optional.Absent,
    val propertySearchCriteria: AttachRecInputMapper<FilterOption?> = Optional.Absent
) {
    /**
     * Lists the three criteria in declaration order, and shows each one through its wrapper's own
     * toString.
     */
    override fun toString(): String =
        "WelnoBexSearchContextInput(carSearchCriteria=$carSearchCriteria, flightSearchCriteria=$flightSearchCriteria, propertySearchCriteria=$propertySearchCriteria)"
}
