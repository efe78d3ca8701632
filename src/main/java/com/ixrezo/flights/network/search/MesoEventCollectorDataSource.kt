/*
 * Sends a GET request to a given beacon URL in the background and ignores the reply. The call is
 * enqueued through the Firebase Performance OkHttp wrapper on the client from the provider, so
 * registerBeacon returns at once and the callback runs later on an OkHttp thread. Network failures
 * in the callback and exceptions thrown while getting the client or enqueuing both go to the
 * remote logger with the URL attached.
 */
package com.ixrezo.flights.network.search

import com.ixrezo.android.foundation.remotelogger.RemoteLogger
import com.ixrezo.android.foundation.remotelogger.model.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import com.ixrezo.android.foundation.remotelogger.model.Properties
import httpclient.HttpClientProvider

class MesoEventCollectorDataSource(private val httpClientProvider: HttpClientProvider, private val remoteLogger: RemoteLogger?) {

    fun registerBeacon(url: String) {
        val request = Request.Builder().url(url).build()

        try {
            FirebasePerfOkHttpClient.enqueue(httpClientProvider.getClient().newCall(request), object : Callback {
                // With a null remoteLogger, failures here and in the catch below are dropped
                // without any trace.
                override fun onFailure(call: Call, e: IOException) {
                    remoteLogger?.log(Log.Level.ERROR, "Failed to fire and log beacon url", Properties().apply {
                        put("exception", e.localizedMessage)
                        put("Failed beacon url", url)
                    })
                }

                // Any HTTP response counts as done, even one with an error status; closing it
                // releases the connection because the body is never read.
                override fun onResponse(call: Call, response: Response) {
                    response.close()
                }
            })
        } catch (e: Exception) {
            remoteLogger?.log(Log.Level.ERROR, "Failed to fire and log beacon url", Properties().apply {
                put("exception", e.localizedMessage)
                put("Failed beacon url", url)
            })
        }
    }
}
