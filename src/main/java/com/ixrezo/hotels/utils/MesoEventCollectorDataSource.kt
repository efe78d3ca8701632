/*
 * Fires an ad beacon as an asynchronous GET through the provided OkHttp client, with the call
 * wrapped by Firebase Performance for network monitoring. The response is closed unread. Failures,
 * from the network callback or from obtaining the client and enqueueing, go to the optional remote
 * logger with the exception message and URL.
 */
package com.ixrezo.hotels.utils

import com.ixrezo.android.foundation.remotelogger.RemoteLogger
import com.ixrezo.android.foundation.remotelogger.model.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import httpclient.HttpClientProvider
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import com.ixrezo.android.foundation.remotelogger.model.Properties

class MesoEventCollectorDataSource(private val httpClientProvider: HttpClientProvider, private val remoteLogger: RemoteLogger?) {

    fun registerAdBeacon(url: String) {
        // The request is built before the try block, so a malformed url throws
        // IllegalArgumentException to the caller instead of being logged.
        val request = Request.Builder()
                .url(url)
                .build()
        try {
            val okHttpClient = httpClientProvider.getOkHttpClient()
            FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    val logAttributes = Properties().apply {
                        put("exception", e.localizedMessage)
                        put("Failed beacon url", url)
                    }
                    // Nothing is logged when no remote logger was supplied.
                    remoteLogger?.log(Log.Level.ERROR, "Failed to fire and log beacon url", logAttributes)
                }

                override fun onResponse(call: Call, response: Response) {
                    // Closing releases the connection; the status code is not checked, so non-2xx
                    // responses count as fired.
                    response.close()
                }
            })
        } catch (ex: Exception) {
            // Reports synchronous failures from obtaining the client or enqueueing with the same
            // message and attributes as the network callback.
            val logAttributes = Properties().apply {
                put("exception", ex.localizedMessage)
                put("Failed beacon url", url)
            }
            remoteLogger?.log(Log.Level.ERROR, "Failed to fire and log beacon url", logAttributes)
        }
    }
}
