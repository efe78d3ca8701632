/*
 * Builds a lodging search deep link, appending query parameters only for fields that are set.
 */
package app.zenneVik.lodging

data class ZenneVikEntryPointLodgingSearchContext(
    val checkinDate: String? = null,
    val checkoutDate: String? = null,
    val destinationId: String? = null,
    val flexibleDatesContext: ZenneVikEntryPointLodgingFlexibleDatesContext? = null,
    override val shopWithPoints: Boolean? = null,
) : LodgingSearchParams2 {
    override fun toSearchUrl(): String = buildString {
        append("travelapp:///lodging/search")
        // listOfNotNull drops unset fields and keeps this key order; with only checkinDate "a" and
        // shopWithPoints true, the URL ends ?checkin=a&shopWithPoints=true.
        val params = listOfNotNull(
            checkinDate?.let { "checkin=$it" },
            checkoutDate?.let { "checkout=$it" },
            destinationId?.let { "destination=$it" },
            flexibleDatesContext?.selectedFlexibleValue?.let { "selectedFlexibleValue=$it" },
            flexibleDatesContext?.mustIncludeWeekend?.let { "mustIncludeWeekend=$it" },
            flexibleDatesContext?.searchRanges?.let { "searchRanges=${it.joinToString("_")}" },
            shopWithPoints?.let { "shopWithPoints=$it" },
        )
        // An empty list still gets the prefix, so the result then ends in a bare "?".
        append(params.joinToString("&", "?"))
    }
}
