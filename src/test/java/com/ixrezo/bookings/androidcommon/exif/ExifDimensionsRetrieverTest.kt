/*
 * Checks that image dimensions are read from the EXIF block of a downloaded JPEG. The downloader
 * is faked by a function that returns a body, returns null or throws. A minimal JPEG built by hand
 * supplies known width and height values, and a failed or empty download yields no dimensions.
 */
package com.ixrezo.bookings.androidcommon.exif

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExifDimensionsRetrieverTest {

    /** A JPEG whose EXIF block gives only the image's width and height (tags 0x0100 and 0x0101). */
    private fun jpegWithExif(width: Int, height: Int): ByteArray {
        // This is a little-endian TIFF block: the "II" byte order, the 42 magic, offset 8 to the
        // first directory, a count of 2 entries of 12 bytes each (tag, type LONG, count 1, value),
        // then a next-directory offset of 0. That gives 8 + 2 + 24 + 4 = 38 bytes.
        val tiff = ByteBuffer.allocate(38).order(ByteOrder.LITTLE_ENDIAN)
            .put('I'.code.toByte()).put('I'.code.toByte()).putShort(42).putInt(8)
            .putShort(2)
            .putShort(0x0100).putShort(4).putInt(1).putInt(width)
            .putShort(0x0101).putShort(4).putInt(1).putInt(height)
            .putInt(0)
            .array()
        // The APP1 payload is the Exif identifier followed by two zero bytes, then the TIFF block:
        // 6 + 38 = 44 bytes.
        val app1 = "Exif\u0000\u0000".toByteArray(Charsets.ISO_8859_1) + tiff
        // The segment length counts its own two length bytes but not the marker: 44 + 2 = 46.
        val length = app1.size + 2
        // The bytes are the start-of-image marker, the APP1 marker, the big-endian length, the
        // payload, and then the end-of-image marker.
        return byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE1.toByte(), (length shr 8).toByte(), length.toByte()) +
            app1 + byteArrayOf(0xFF.toByte(), 0xD9.toByte())
    }

    private fun retriever(body: () -> ResponseBody?) = ExifDimensionsRetriever(ExifService(object : ExifDownloader {
        override suspend fun getImageFromUrl(url: String?): ResponseBody? = body()
    }))

    @Test
    fun theDimensionsComeFromTheDownloadedImagesExifAndAFailedDownloadGivesNone() = runBlocking {
        assertEquals(ExifDimensions(640, 480), retriever { jpegWithExif(640, 480).toResponseBody() }.getImageDimensions("https://img.test/a.jpg"))
        // A thrown IOException gives null rather than escaping getImageDimensions.
        assertNull(retriever { throw IOException("offline") }.getImageDimensions("https://img.test/a.jpg"))
        assertNull(retriever { null }.getImageDimensions("https://img.test/a.jpg"))
    }
}
