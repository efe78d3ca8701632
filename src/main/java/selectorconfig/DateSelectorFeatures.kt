package selectorconfig

/** The date selector's features that are switched on. */
data class DateSelectorFeatures(
    val isFlexibleDatesHack: Boolean,
    val isRestrictedNights: Boolean,
    val hasFlightResults: Boolean,
    val isFlexibleDatesFeatureEnabled: Boolean,
)
