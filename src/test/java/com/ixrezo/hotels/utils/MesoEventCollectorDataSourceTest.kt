/*
 * Builds the packages hotel-detail Meso collector from its generated Dagger factory and registers
 * an ad beacon at a local port where nothing is listening. It expects an ERROR log whose last
 * key-value is that beacon URL. The log is awaited on a blocking queue with a 10 second limit,
 * because the failure may be reported from another thread.
 */
package com.ixrezo.hotels.utils

import com.ixrezo.android.foundation.remotelogger.RemoteLogger
import com.ixrezo.android.foundation.remotelogger.model.KeyValue
import com.ixrezo.android.foundation.remotelogger.model.Log
import com.ixrezo.packages.hotels.details.PackagesHotelDetailFragmentModule
import com.ixrezo.packages.hotels.details.`PackagesHotelDetailFragmentModule_ProvideMesoEventCollectorProvider$packages_releaseFactory`
import httpclient.HttpClientProvider
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MesoEventCollectorDataSourceTest {

    @Test
    fun logsAnAdBeaconThatCannotBeReachedWithItsUrl() {
        val logged = LinkedBlockingQueue<Pair<Log.Level, List<KeyValue<out Any>>>>()
        // Both overloads feed one queue, and the throwable is dropped.
        val remoteLogger = object : RemoteLogger {
            override fun log(level: Log.Level, message: String, vararg keyValues: KeyValue<out Any>) {
                logged.put(level to keyValues.toList())
            }

            override fun log(level: Log.Level, message: String, throwable: Throwable?, vararg keyValues: KeyValue<out Any>) =
                log(level, message, *keyValues)
        }
        val client = OkHttpClient()
        try {
            // The port is released before use, so the beacon's connection is very likely refused.
            val closed = ServerSocket(0).use { it.localPort }
            `PackagesHotelDetailFragmentModule_ProvideMesoEventCollectorProvider$packages_releaseFactory`
                .create(PackagesHotelDetailFragmentModule(), { HttpClientProvider(client) }, { remoteLogger }).get()
                .registerAdBeacon("http://127.0.0.1:$closed/ad")
            // The !! fails the test if nothing was logged within 10 seconds.
            val (level, keyValues) = logged.poll(10, TimeUnit.SECONDS)!!
            assertEquals(Log.Level.ERROR, level)
            assertEquals(KeyValue("Failed beacon url", "http://127.0.0.1:$closed/ad"), keyValues.last())
        } finally {
            // No server runs here, so only the client's threads need stopping.
            client.dispatcher.executorService.shutdown()
        }
    }
}
