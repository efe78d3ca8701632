package bookingsummary

/**
 * Names the attribute groups of a Datadog report: [AttributeKey.DATADOG_ATTRIBUTES] holds the
 * attributes that go with the event.
 */
class BookingSummaryLayout {
    enum class AttributeKey {
        DATADOG_ATTRIBUTES,
    }
}
