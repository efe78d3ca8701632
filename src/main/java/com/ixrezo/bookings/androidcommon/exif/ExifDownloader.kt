/*
 * Retrofit GET that fetches an image's raw body from a full, caller-supplied URL.
 */
package com.ixrezo.bookings.androidcommon.exif

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Url

interface ExifDownloader {
    @GET
    suspend fun getImageFromUrl(@Url url: String?): ResponseBody?
}
