/*
 * Fires a fire-and-forget GET request at a URL through Firebase Performance's OkHttp enqueue
 * wrapper, so the call runs on the client's dispatcher. Errors thrown while building or enqueuing
 * the request are logged, and network outcomes are discarded.
 */
package com.ixrezo.flights.results.common

import com.ixrezo.flights.results.common.logger.KeyValue
import com.ixrezo.flights.results.common.logger.LogLevel
import com.ixrezo.flights.results.common.logger.Logger
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class UrlTrackerImpl(private val httpClient: OkHttpClient, private val logger: Logger): UrlTracker {

    companion object Message {
        const val URL_TRACKER_OPERATION_NAME = "Url Tracking Operation"
        const val FALLBACK_MESSAGE = "url_tracker_error"
    }

    override fun fireUrlTracker(url: String) {
        try {
            // Request.Builder throws IllegalArgumentException for a malformed URL, and the catch
            // below turns it into a log entry.
            val request = Request.Builder()
                    .url(url)
                    .build()

            FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), object : Callback {
                // Network failures are swallowed here, so they never reach the logger.
                override fun onFailure(call: Call, e: IOException) {
                    // No-op
                }

                override fun onResponse(call: Call, response: Response) {
                    // Closing the response releases its connection to OkHttp; the body is never
                    // read.
                    response.close()
                }
            })
        } catch (exception: Exception) {
            // A null exception message falls back to FALLBACK_MESSAGE.
            logger.log(LogLevel.ERROR, exception.message ?: FALLBACK_MESSAGE, KeyValue(FALLBACK_MESSAGE, URL_TRACKER_OPERATION_NAME))
        }
    }
}
