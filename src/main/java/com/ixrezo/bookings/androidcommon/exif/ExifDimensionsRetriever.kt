/*
 * Asks ExifService for an image's EXIF data and turns its width and length tags into
 * ExifDimensions.
 */
package com.ixrezo.bookings.androidcommon.exif

class ExifDimensionsRetriever(private val exifService: ExifService) {

    suspend fun getImageDimensions(url: String?): ExifDimensions? {
        val exif = exifService.getExifFromImageUrl(url) ?: return null
        // A tag that is absent yields 0, not null.
        return ExifDimensions(width = exif.getAttributeInt("ImageWidth", 0), height = exif.getAttributeInt("ImageLength", 0))
    }
}
