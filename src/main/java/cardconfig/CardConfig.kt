package cardconfig

/** A design-system card: its content and its inner padding. */
data class CardConfig(
    val content: CardContent,
    val padding: CardPadding = CardPadding.DEFAULT,
)
