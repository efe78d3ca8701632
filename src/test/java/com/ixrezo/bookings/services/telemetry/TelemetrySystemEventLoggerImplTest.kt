/*
 * Checks what the telemetry logger sends for one event. The client gets a pass-through interceptor
 * and a final interceptor that reads the request body, queues path and body, and answers 204
 * without a network. The test decodes the JSON and checks the event name, the level and the
 * eventInfo pairs. The standard guid overrides the caller's guid, a failing sign-in type lookup is
 * sent as ERROR: plus its message, the site id is sent as text, and the error's message is added.
 * The caller's own map is left unchanged.
 */
package com.ixrezo.bookings.services.telemetry

import com.google.gson.JsonParser
import com.ixrezo.bookings.platformfeatures.duaid.DeviceUserAgentIdProvider
import com.ixrezo.bookings.platformfeatures.pos.IPOSInfoProvider
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel
import com.ixrezo.bookings.platformfeatures.user.SignInType
import com.ixrezo.bookings.platformfeatures.user.UserState
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class TelemetrySystemEventLoggerImplTest {

    /**
     * A timed poll lets the test wait for the send instead of assuming it finished when log()
     * returned.
     */
    private val sent = LinkedBlockingQueue<String>()

    /** Takes the request off the wire and answers it as the telemetry server would. */
    private val server = Interceptor { chain ->
        val body = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
        sent += chain.request().url.encodedPath + " " + body
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("No Content")
            .body(ByteArray(0).toResponseBody()).build()
    }

    /**
     * The test expects this event to be sent with eventName Failed and level ERROR.
     */
    private object Failed : SystemEvent {
        override val level = SystemEventLogLevel.ERROR
    }

    @Test
    fun logSendsTheEventWithTheStandardFieldsOverTheCallersAndTheError() {
        val logger = TelemetrySystemEventLoggerImpl(
            "http://localhost/",
            OkHttpClient(),
            Interceptor { it.proceed(it.request()) },
            server,
            object : UserState {
                override fun isUserAuthenticated() = true
                override fun getTuidString(): String? = null
                override fun getExpediaUserId(): String? = null
                override fun getLoyaltyTierApiValue(): String? = null
                override fun getLoyaltyTierName(): String? = null
                // Throws so the test can show the logger catching the failure and sending
                // "ERROR:no session" as userSignInType.
                override fun getSignInType(): SignInType = throw IllegalStateException("no session")
            },
            object : DeviceUserAgentIdProvider {
                override fun getDuaid() = "duaid"
                override fun getGuid() = "guid-1"
            },
            object : IPOSInfoProvider {
                // The int 300000001 must arrive as the string "300000001".
                override fun getSiteId() = 300000001
            },
        )
        val data = mapOf("guid" to "from-caller", "screen" to "home")

        logger.log(Failed, data, IllegalArgumentException("boom"))

        // split with limit 2 cuts at the first space only, so spaces inside the JSON body stay in
        // the body part.
        val (path, body) = sent.poll(10, TimeUnit.SECONDS)!!.split(" ", limit = 2)
        val json = JsonParser.parseString(body).asJsonObject
        // eventInfo is an array of key and value objects. associate turns it into a map and keeps
        // the last entry for any repeated key.
        val info = json.getAsJsonArray("eventInfo").associate {
            it.asJsonObject["key"].asString to it.asJsonObject["value"].asString
        }
        assertEquals("/api/telemetry/v1/logs", path)
        assertEquals("Failed", json["eventName"].asString)
        assertEquals("ERROR", json["level"].asString)
        assertEquals(
            mapOf(
                "guid" to "guid-1", "screen" to "home", "isUserAuthenticated" to "true",
                "userSignInType" to "ERROR:no session", "siteId" to "300000001", "errorMessage" to "boom",
            ),
            info,
        )
        // The logger must not write its own guid back into the map the caller passed in.
        assertEquals("from-caller", data["guid"])
    }
}
