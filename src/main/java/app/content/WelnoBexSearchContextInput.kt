package app.content

import optionals.AttachRecInputMapper

/**
 * Car, flight and property criteria each default to DefaultValueHolder.absent, so callers set only
 * the criteria they have.
 */
data class WelnoBexSearchContextInput(
    val carSearchCriteria: AttachRecInputMapper<CarSearchCriteriaInput2?> = AttachRecInputMapper.DefaultValueHolder.absent,
    val flightSearchCriteria: AttachRecInputMapper<FlightSearchCriteria?> = AttachRecInputMapper.DefaultValueHolder.absent,
    val propertySearchCriteria: AttachRecInputMapper<FilterOption?> = AttachRecInputMapper.DefaultValueHolder.absent
) {
    override fun toString(): String =
        "WelnoBexSearchContextInput(carSearchCriteria=$carSearchCriteria, flightSearchCriteria=$flightSearchCriteria, propertySearchCriteria=$propertySearchCriteria)"
}
