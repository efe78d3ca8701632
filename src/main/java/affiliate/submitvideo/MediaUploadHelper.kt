/*
 * Supports a video upload by checking a content Uri against validation rules, loading a thumbnail
 * and building an OkHttp request body. buildValidationErrors calls collectFailedValidations for
 * each validation item. That function runs the is*Valid checks for every rule fragment present and
 * returns the ones that fail. The failures are then reduced to one heading and message, taken
 * either from the combined multi-failure text or, through extractErrorText, from the first failing
 * fragment.
 */
package affiliate.submitvideo

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import upload.ContentUriRequestBody
import validation.AspectRatioFragment
import validation.DurationFragment
import validation.FileSizeFragment
import validation.FileTypeFragment
import validation.FileValidation.FileValidationItem
import validation.FileValidation.MultiValidationFailure
import validation.ResolutionFragment

/**
 * Handles the five known rule fragment types by reading errorMessage.errorText. Any other value,
 * including null, gives (null, null).
 */
fun extractErrorText(fragment: Any?): Pair<String?, String?> {
    return when (fragment) {
        is FileSizeFragment -> {
            val error =
                fragment.errorMessage.errorText
            error.heading to error.message
        }

        is FileTypeFragment -> {
            val error =
                fragment.errorMessage.errorText
            error.heading to error.message
        }

        is ResolutionFragment -> {
            val error =
                fragment.errorMessage.errorText
            error.heading to error.message
        }

        is DurationFragment -> {
            val error =
                fragment.errorMessage.errorText
            error.heading to error.message
        }

        is AspectRatioFragment -> {
            val error =
                fragment.errorMessage.errorText
            error.heading to error.message
        }

        else -> null to null
    }
}

fun loadVideoThumbnail(
    context: Context,
    videoUri: Uri,
): Bitmap? {
    // Only the DATA (file path) column is requested, because createVideoThumbnail takes a path.
    // The result is null if there is no cursor, no such column, no row or no path.
    val projection = arrayOf(MediaStore.Video.Media.DATA)
    val cursor = context.contentResolver.query(
        videoUri,
        projection, null, null, null
    )
    val path = cursor?.use {
        val index = it.getColumnIndex(projection[0])
        if (index >= 0 && it.moveToFirst()) it.getString(index) else null
    }
    return path?.let {
        // createVideoThumbnail can itself return null when no frame can be decoded.
        ThumbnailUtils.createVideoThumbnail(
            it, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND
        )
    }
}

fun ContentResolver.createRequestBody(uri: Uri): RequestBody {
    // If the resolver reports no MIME type, mediaType is null.
    val mimeType = getType(uri)
    val mediaType = mimeType?.toMediaTypeOrNull()

    val cursor = query(uri, null, null, null, null)
    // Size comes from the SIZE column of the first row. With no cursor, totalBytes is -1.
    val totalBytes = cursor?.use {
        val sizeIndex = it.getColumnIndex(MediaStore.MediaColumns.SIZE)
        it.moveToFirst()
        it.getLong(sizeIndex)
    } ?: -1L

    return ContentUriRequestBody(
        mediaType = mediaType,
        contentResolver = this,
        contentUri = uri,
        totalBytes = totalBytes,
    )
}

/**
 * Returns an empty map when no check fails. Otherwise it returns heading, errors and fragments,
 * with a missing heading or message turned into "".
 */
fun buildValidationErrors(
    uri: Uri,
    context: Context,
    fileValidations: List<FileValidationItem>?,
    multiValidationFailureErrorFragment: MultiValidationFailure?,
): Map<String, Any?> {
    var heading = multiValidationFailureErrorFragment?.errorMessage?.fragments?.errorText?.heading
    var errors = multiValidationFailureErrorFragment?.errorMessage?.fragments?.errorText?.message
    var fragments: Any? = multiValidationFailureErrorFragment

    val fragmentsList: MutableList<Any> = mutableListOf()
    // Failures from all items are gathered into one list, in item order.
    fileValidations?.forEach { fileValidation ->
        collectFailedValidations(fileValidation, context, uri)?.let { fragmentsList.addAll(it) }
    }

    if (fragmentsList.isNotEmpty()) {
        // The combined message is used only when several checks failed and it has error text.
        if (fragmentsList.size < 2 || errors == null) {
            fragments = fragmentsList.firstOrNull()
            fragments?.let {
                val errorText = extractErrorText(it)
                heading = errorText.first
                errors = errorText.second
            }
        }
        return mapOf(
            "heading" to (heading ?: ""),
            "errors" to (errors ?: ""),
            "fragments" to fragments
        )
    } else {
        return emptyMap()
    }
}

/**
 * Checks run in this order: size, type, resolution, duration, aspect ratio. Each check runs only
 * when its fragment is present, and this order decides which failure comes first for
 * buildValidationErrors.
 */
fun collectFailedValidations(
    fileValidation: FileValidationItem,
    context: Context,
    uri: Uri,
): List<Any>? {
    val failedValidations = mutableListOf<Any>()
    val sizeValidator = fileValidation.fragments.fileSizeFragment
    if (sizeValidator != null && !isFileSizeValid(
            fileSizeFragment = sizeValidator,
            context,
            uri
        )
    ) {
        failedValidations.add(sizeValidator)
    }

    val fileTypeValidator = fileValidation.fragments.fileTypeFragment
    if (fileTypeValidator != null && !isFileTypeValid(fileTypeFragment = fileTypeValidator, context, uri)) {
        failedValidations.add(fileTypeValidator)
    }

    val resolution = fileValidation.fragments.resolutionFragment
    if (resolution != null && !isResolutionValid(resolution, context, uri)) {
        failedValidations.add(resolution)
    }

    val duration = fileValidation.fragments.durationFragment
    if (duration != null && !isDurationValid(duration, context, uri)) {
        failedValidations.add(duration)
    }

    val aspectRatio = fileValidation.fragments.aspectRatioFragment
    if (aspectRatio != null && !isAspectRatioValid(aspectRatio, context, uri)) {
        failedValidations.add(aspectRatio)
    }

    // Returns null rather than an empty list, so callers can skip it with ?.let.
    return failedValidations.ifEmpty { null }
}
