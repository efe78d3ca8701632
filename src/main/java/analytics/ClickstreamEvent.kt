package analytics

/**
 * The clickstream events of the checkout confirmation screen.
 */
enum class ClickstreamEvent {
    CONFIRMATION_SUMMARY_VIEW_TRIP_SELECTED,
}
