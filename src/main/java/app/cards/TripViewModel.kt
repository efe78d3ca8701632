package app.cards

/** The kind of an error model: one drawn natively (from a server banner). */
enum class TripViewModel {
    NATIVE_ERROR,
}
