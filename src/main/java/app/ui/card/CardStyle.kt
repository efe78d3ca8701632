package app.ui.card

/**
 * The look of a design-system card.
 */
enum class CardStyle {
    DEFAULT,
}
