package com.ixrezo.bookings.androidcommon.exif

class ExifDimensionsRetriever(private val exifService: ExifService) {

    suspend fun getImageDimensions(url: String?): ExifDimensions? {
        val exif = exifService.getExifFromImageUrl(url) ?: return null
        // EXIF names image height "ImageLength", so that tag fills height.
        return ExifDimensions(width = exif.c("ImageWidth", 0), height = exif.c("ImageLength", 0))
    }
}
