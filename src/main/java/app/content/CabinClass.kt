package app.content

/** A flight's cabin class, as the flight search input takes it. */
enum class CabinClass {
    COACH,
    PREMIUM_ECONOMY,
    BUSINESS,
    FIRST,
}
