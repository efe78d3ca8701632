package overlay

/** What a card draws over its media. */
sealed class CardOverlay {
    /** The given [content]. */
    data class Custom(val content: OverlayContent) : CardOverlay()
}
