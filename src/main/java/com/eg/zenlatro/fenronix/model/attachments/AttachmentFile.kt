package com.eg.zenlatro.fenronix.model.attachments

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

/**
 * A file the user picked or pasted to send with a message: where it lies, its name, type and size
 * in bytes (-1 when unknown).
 */
data class AttachmentFile(
    val uri: Uri,
    val name: String,
    val mimeType: String,
    val size: Long,
) {
    companion object {
        /** Reads the file's name, size and type from its content provider. */
        fun fromUri(contentResolver: ContentResolver, uri: Uri): AttachmentFile {
            var name = uri.lastPathSegment ?: uri.toString()
            var size = -1L
            contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 && !cursor.isNull(it) }?.let { name = cursor.getString(it) }
                    cursor.getColumnIndex(OpenableColumns.SIZE).takeIf { it >= 0 && !cursor.isNull(it) }?.let { size = cursor.getLong(it) }
                }
            }
            return AttachmentFile(uri, name, contentResolver.getType(uri) ?: "application/octet-stream", size)
        }
    }
}
