package legalitems

/**
 * A cancellation policy of the checkout's legal disclaimer: its title (with the text theme it is
 * drawn in, none for the default one) and its paragraphs.
 */
data class CancellationPolicy(val title: Title, val paragraphs: List<String>) {
    data class Title(val text: String, val style: Style)

    data class Style(val theme: String?)
}
