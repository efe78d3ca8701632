package cards

/** A design-system card: its content, theme, state and outline. */
class CardProps(
    val content: CardContent,
    val theme: CardTheme = CardTheme.PRIMARY,
    val state: CardState = CardState.DEFAULT,
    val border: Border = Border.DEFAULT,
)
