package ig4

/** The weight of a calendar day's number. */
enum class TextWeight {
    REGULAR_300,
    BOLD_300,
}
