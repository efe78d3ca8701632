package card

/** A design-system card: its content and style. */
data class CardProps(val content: CardContent, val style: CardStyle = CardStyle.DEFAULT)
