package app.cards

/**
 * What a conversation lets the user attach: the accepted image, document and video types, the
 * largest file in bytes, the attach button's label and the messages shown when a file is refused.
 */
data class FileUploadModel(
    val imageMimeTypes: List<String>,
    val documentMimeTypes: List<String>,
    val videoMimeTypes: List<String>,
    val maxFileSizeBytes: Long,
    val attachButtonLabel: String,
    val fileTooLargeMessage: String,
    val uploadFailedMessage: String,
)
