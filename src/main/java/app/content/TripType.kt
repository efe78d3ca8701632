package app.content

/**
 * The GraphQL enum TripType: the products a package trip bundles. UNKNOWN__ stands for a value
 * this build does not know.
 */
enum class TripType(val rawValue: String) {
    FLIGHT_CAR("FLIGHT_CAR"),
    FLIGHT_HOTEL("FLIGHT_HOTEL"),
    FLIGHT_HOTEL_CAR("FLIGHT_HOTEL_CAR"),
    HOTEL_ACTIVITY("HOTEL_ACTIVITY"),
    HOTEL_CAR("HOTEL_CAR"),
    UNKNOWN__("UNKNOWN__"),
}
