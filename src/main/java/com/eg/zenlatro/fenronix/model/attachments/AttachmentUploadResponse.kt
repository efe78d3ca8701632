package com.eg.zenlatro.fenronix.model.attachments

/**
 * A file that the user attached to a message and that the upload service took: its id (which the
 * sent message refers to), its file name and, once stored, where it can be opened.
 */
data class AttachmentUploadResponse(
    val id: String,
    val name: String,
    val url: String? = null,
)
