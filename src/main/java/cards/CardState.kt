package cards

/** The state of a design-system card: a selected card is outlined more strongly. */
enum class CardState {
    DEFAULT,
    SELECTED,
}
