package app.content

/**
 * The GraphQL enum EventName: the checkout interaction that the publish-interaction mutation
 * reports (the checkout page loaded, the booking made).
 */
enum class EventName {
    BOOK,
    CHECKOUT_PAGE_LOAD,
}
