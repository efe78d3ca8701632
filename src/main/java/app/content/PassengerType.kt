package app.content

/** The kinds of passenger a flight search counts. */
enum class PassengerType {
    ADULT,
    CHILD,
    INFANT_IN_LAP,
    INFANT_IN_SEAT,
}
