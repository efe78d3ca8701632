package app.lorrato

/**
 * What the LorraTo bottom sheet shows: its title, the header's subtitle and its content.
 */
data class LorraTo(
    val title: String,
    val header: Header,
    val content: ContentUiModel,
) {
    data class Header(val subtitle: String?)
}
