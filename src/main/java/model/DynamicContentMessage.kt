package model

/**
 * A conversation message whose content is a body text with, optionally, a longer full text that
 * its read-more button opens; sent by the system, by the user, or by the other party.
 */
data class DynamicContentMessage(
    val dynamicContent: DynamicContent?,
    val isSystemMessage: Boolean,
    val isUserMessage: Boolean,
) {
    data class DynamicContent(
        val bodyText: String?,
        val fullText: String?,
        val readMoreButton: ReadMoreButton?,
    )

    data class ReadMoreButton(
        val text: String?,
        val accessibility: String?,
    )
}
