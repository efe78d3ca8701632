package com.ixrezo.bookings.androidcommon.exif

import androidx.exifinterface.media.ExifInterface
import kotlin.coroutines.cancellation.CancellationException

class ExifService(private val exifDownloader: ExifDownloader) {
    /**
     * Fetches the image from the given [url] and returns the [ExifInterface] metadata, or null on failure.
     * MUST be run on a coroutine scope
     */
    suspend fun getExifFromImageUrl(url: String?): ExifInterface? {
        return try {
            val responseBody = exifDownloader.getImageFromUrl(url) ?: return null
            // use closes the stream after parsing, even when parsing throws.
            responseBody.byteStream()?.use {
                ExifInterface(it)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Every other exception becomes null, the same result as a null response body.
            null
        }
    }
}
