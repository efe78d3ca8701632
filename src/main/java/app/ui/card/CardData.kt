package app.ui.card

/**
 * A design-system card: its content, its style and whether a tap on it counts as a click.
 */
class CardData(
    val content: CardContent,
    val style: CardStyle = CardStyle.DEFAULT,
    val clickable: Boolean = false,
)
