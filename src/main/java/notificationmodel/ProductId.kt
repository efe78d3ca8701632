package notificationmodel

/**
 * The product (line of business) that a global navigation entry opens.
 */
enum class ProductId {
    LODGING,
    FLIGHTS,
    CARS,
    PACKAGES,
    ACTIVITIES,
    CRUISES,
}
