package app.cards

/**
 * The message input of a conversation as the server gives it: the field's label and placeholder,
 * its line and length limits, the send button's text, and what may be attached (none: no
 * attachments).
 */
data class DashboardViewModel(
    val label: String,
    val placeholder: String? = null,
    val minLines: Int = 1,
    val maxLines: Int? = null,
    val maxLength: Int? = null,
    val sendButtonModel: String,
    val attachmentConfig: FileUploadModel? = null,
) {
    /** The label the plain text field shows. */
    val inputLabel: String get() = label

    /** What may be attached (the text area reads it for pasted files). */
    val fileUploadModel: FileUploadModel? get() = attachmentConfig
}
