package app.zenneVik.lodging

/**
 * Parameters for a lodging search request.
 */
interface LodgingSearchParams2 {
    /**
     * Defaults give no points preference and an empty URL unless overridden.
     */
    val shopWithPoints: Boolean? get() = null

    fun toSearchUrl(): String = ""
}
