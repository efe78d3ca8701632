/*
 * Builds the flights Meso event collector from its generated Dagger factory, using a real OkHttp
 * client and a recording remote logger. It fires two beacons. The first goes to a local HTTP
 * server that records the request path. The second goes to a port where nothing is listening, and
 * it must produce an error log that names that URL. Blocking queues carry the results between
 * threads, because the request and the log may happen off the test thread. The finally block stops
 * the client threads and the server.
 */
package com.ixrezo.flights.network.search

import com.ixrezo.android.foundation.remotelogger.RemoteLogger
import com.ixrezo.android.foundation.remotelogger.model.KeyValue
import com.ixrezo.android.foundation.remotelogger.model.Log
import com.ixrezo.flights.results.dagger.FlightsResultModule
import com.ixrezo.flights.results.dagger.`FlightsResultModule_ProvideMesoEventCollectorProvider$flights_releaseFactory`
import com.sun.net.httpserver.HttpServer
import httpclient.HttpClientProvider
import java.net.InetSocketAddress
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
    fun firesTheBeaconAndLogsAnUnreachableBeaconWithItsUrl() {
        // A blocking queue lets the test wait, with a timeout, for a log call that may come from
        // another thread.
        val logged = LinkedBlockingQueue<Triple<Log.Level, String, List<KeyValue<out Any>>>>()
        val remoteLogger = object : RemoteLogger {
            override fun log(level: Log.Level, message: String, vararg keyValues: KeyValue<out Any>) {
                logged.put(Triple(level, message, keyValues.toList()))
            }

            // The throwable overload forwards to the first one, so both kinds of call land in the
            // same queue.
            override fun log(level: Log.Level, message: String, throwable: Throwable?, vararg keyValues: KeyValue<out Any>) =
                log(level, message, *keyValues)
        }
        val paths = LinkedBlockingQueue<String>()
        // Port 0 lets the OS pick a free port, which the test reads back from server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            paths.put(exchange.requestURI.toString())
            // Status 204 with length -1 sends no body, and close ends the exchange.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        val client = OkHttpClient()
        try {
            val dataSource = `FlightsResultModule_ProvideMesoEventCollectorProvider$flights_releaseFactory`
                .create(FlightsResultModule(), { HttpClientProvider(client) }, { remoteLogger }).get()
            dataSource.registerBeacon("http://127.0.0.1:${server.address.port}/meso?slot=2")
            assertEquals("/meso?slot=2", paths.poll(10, TimeUnit.SECONDS))

            // Binding port 0 and closing the socket at once gives a port that is very likely
            // unused, so a connection to it is refused.
            val closed = ServerSocket(0).use { it.localPort }
            dataSource.registerBeacon("http://127.0.0.1:$closed/meso")
            val (level, message, keyValues) = logged.poll(10, TimeUnit.SECONDS)!!
            assertEquals(Log.Level.ERROR, level)
            assertEquals("Failed to fire and log beacon url", message)
            // Only the last key-value is checked; any key-values before it are not pinned.
            assertEquals(KeyValue("Failed beacon url", "http://127.0.0.1:$closed/meso"), keyValues.last())
        } finally {
            client.dispatcher.executorService.shutdown()
            server.stop(0)
        }
    }
}
