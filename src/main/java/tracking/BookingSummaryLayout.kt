package tracking

/**
 * Names the attribute groups that a performance report carries: generic ones for every reporter,
 * Datadog's own, and the UIS Prime page attributes.
 */
class BookingSummaryLayout {
    enum class AttributeType {
        GENERIC_ATTRIBUTES,
        DATADOG_ATTRIBUTES,
        UIS_PRIME_ATTRIBUTES,
    }
}
