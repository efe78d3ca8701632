package card

/** How a design-system card is drawn: raised with a shadow, or flat with an outline. */
enum class CardStyle {
    DEFAULT,
    OUTLINED,
}
