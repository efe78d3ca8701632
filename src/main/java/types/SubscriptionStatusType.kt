package types

/** Where a price alert subscription stands after the bell is toggled. */
enum class SubscriptionStatusType {
    SUBSCRIBED,
    UNSUBSCRIBED,
}
