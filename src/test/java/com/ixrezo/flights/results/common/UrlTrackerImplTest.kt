/*
 * Gets the URL tracker from its generated Dagger provider, with a real OkHttp client and a
 * recording logger. It fires the tracker once at a local server and once at a string that is not a
 * URL. The first call must reach the server with its path and query intact and log nothing. The
 * second must log one error with a fixed key-value.
 */
package com.ixrezo.flights.results.common

import com.ixrezo.flights.results.common.logger.KeyValue
import com.ixrezo.flights.results.common.logger.LogLevel
import com.ixrezo.flights.results.common.logger.Logger
import com.ixrezo.flights.results.dagger.FlightsResultModule
import com.ixrezo.flights.results.dagger.FlightsResultModule_ProvideUrlTrackerFactory
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlTrackerImplTest {

    /**
     * A plain list is enough because the test reads it right after fireUrlTracker returns. It
     * therefore expects the error to be logged before that call returns.
     */
    private val logged = mutableListOf<Triple<LogLevel, String, List<KeyValue<out Any>>>>()
    private val logger = object : Logger {
        override fun log(level: LogLevel, message: String, vararg keyValues: KeyValue<out Any>) {
            logged += Triple(level, message, keyValues.toList())
        }
    }

    @Test
    fun firesTheTrackingUrlAndLogsOnlyAUrlThatCannotBeSent() {
        val paths = LinkedBlockingQueue<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            paths.put(exchange.requestURI.toString())
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        val client = OkHttpClient()
        try {
            // Both providers are lambdas, so the factory gets the same client and logger on every
            // call.
            val tracker = FlightsResultModule_ProvideUrlTrackerFactory.create(FlightsResultModule(), { client }, { logger }).get()
            tracker.fireUrlTracker("http://127.0.0.1:${server.address.port}/beacon?id=7")
            assertEquals("/beacon?id=7", paths.poll(10, TimeUnit.SECONDS))
            assertTrue(logged.isEmpty())

            tracker.fireUrlTracker("not a url")
            assertEquals(1, logged.size)
            assertEquals(LogLevel.ERROR, logged[0].first)
            // The key-value holds a fixed label and not the rejected URL.
            assertEquals(listOf(KeyValue("url_tracker_error", "Url Tracking Operation")), logged[0].third)
        } finally {
            // Shutting down the dispatcher's executor stops OkHttp's worker threads.
            client.dispatcher.executorService.shutdown()
            server.stop(0)
        }
    }
}
