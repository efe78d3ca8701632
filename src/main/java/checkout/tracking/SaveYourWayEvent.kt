package checkout.tracking

/**
 * The Save-Your-Way "how it works" interactions that [toClickstreamEvent] maps to clickstream events.
 */
enum class SaveYourWayEvent {
    SAVE_YOUR_WAY_HOW_IT_WORKS_SELECTED,
    SAVE_YOUR_WAY_HOW_IT_WORKS_PRESENTED,
    SAVE_YOUR_WAY_HOW_IT_WORKS_CLOSED,
}
