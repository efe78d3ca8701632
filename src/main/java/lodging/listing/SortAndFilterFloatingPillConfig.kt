/*
 * Immutable pill settings: which map and filter controls show in each mode, the filter count, and
 * display and content-description texts.
 */
package lodging.listing

data class SortAndFilterFloatingPillConfig(
    val showMap: Boolean,
    val isFilterOnly: Boolean,
    val showFiltersOnListMode: Boolean,
    val showFiltersOnMapMode: Boolean,
    val filterCount: Int,
    val filterText: String,
    val mapText: String,
    val listText: String,
    val contentDescriptionMap: String,
    val contentDescriptionList: String,
    val contentDescriptionFilterCount: String,
)
