package compare.data

import java.time.LocalDate

/**
 * The compare agent's context: the properties compared, the search's location, the stay's dates and
 * the filters the agent applies. It is the conversation's initial context and, changed, its update.
 */
data class DataResult(
    val ids: List<String>,
    val locationId: String,
    val checkInDate: LocalDate? = null,
    val checkOutDate: LocalDate? = null,
    val filters: List<String> = emptyList(),
) {
    companion object {
        /** The filters every compare request starts with; none is given in the tree. */
        fun defaultFilters(): List<String> = emptyList()
    }
}
