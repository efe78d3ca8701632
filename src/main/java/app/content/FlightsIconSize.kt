package app.content

/** The GraphQL enum FlightsIconSize: the sizes a flights icon is drawn in. */
enum class FlightsIconSize {
    SMALL,
    MEDIUM,
    LARGE,
    XLARGE,
}
