package analytics

/**
 * The clickstream events of the checkout confirmation screen.
 */
enum class ClickstreamEvent {
    BOOKING_CONFIRMATION_PRESENTED,
    CONFIRMATION_SUMMARY_PRESENTED,
    CONFIRMATION_SUMMARY_FAILED,
    CONFIRMATION_SUMMARY_VIEW_TRIP_SELECTED,
}
