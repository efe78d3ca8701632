package designsystem

/** The inner padding of a design-system card: none (the content pads itself) or the standard one. */
enum class CardPadding {
    NONE,
    STANDARD,
}
