package app.mapselector

import optionals.OptionalValue

/**
 * The identifier is required; label may be null.
 */
data class TripPlannerMapSelectorItem(
    val identifier: String,
    val label: String?,
) : OptionalValue
