/*
 * Holds an image's width and height as read from its EXIF attributes.
 */
package com.ixrezo.bookings.androidcommon.exif

data class ExifDimensions(
    val width: Int,
    val height: Int,
)
