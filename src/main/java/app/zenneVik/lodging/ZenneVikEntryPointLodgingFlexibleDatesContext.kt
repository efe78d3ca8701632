package app.zenneVik.lodging

/**
 * ZenneVikEntryPointLodgingSearchContext writes these into the search URL, joining searchRanges
 * with "_".
 */
data class ZenneVikEntryPointLodgingFlexibleDatesContext(
    val selectedFlexibleValue: String?,
    val mustIncludeWeekend: Boolean?,
    val searchRanges: List<String>,
)
