package content

/**
 * The GraphQL enum of the flights info site's steps. UNKNOWN__ stands for a value this build does
 * not know.
 */
enum class FlightsStep(val rawValue: String) {
    FLIGHT_DETAILS("FLIGHT_DETAILS"),
    SEATS("SEATS"),
    BAGS("BAGS"),
    UNKNOWN__("UNKNOWN__");

}
