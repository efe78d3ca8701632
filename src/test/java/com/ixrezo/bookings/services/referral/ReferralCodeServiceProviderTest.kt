/*
 * Checks that asking for the referral configuration again cancels the request still pending. The
 * provider gets a client with an interceptor that records method and path and answers every call
 * with an empty JSON body. It also gets an immediate observe scheduler and a test scheduler for
 * I/O that runs nothing until triggered. The first subscription is disposed before its work runs.
 * Only the second site's path reaches the server, and only the second observer receives a value.
 */
package com.ixrezo.bookings.services.referral

import com.ixrezo.bookings.data.referral.ReferralConfigResponse
import io.reactivex.rxjava3.observers.TestObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class ReferralCodeServiceProviderTest {

    private val asked = CopyOnWriteArrayList<String>()

    /** Answers the referral server's configuration call for the site in the path. */
    private val server = Interceptor { chain ->
        asked += chain.request().method + " " + chain.request().url.encodedPath
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("{}".toResponseBody("application/json".toMediaType())).build()
    }

    @Test
    fun aNewConfigurationRequestCancelsTheOneBefore() {
        val io = TestScheduler()
        val provider = ReferralCodeServiceProvider(
            "http://localhost/base/", OkHttpClient(), server, Schedulers.trampoline(), io,
        )
        val first = TestObserver<ReferralConfigResponse>()
        // The returned subscription is kept so the test can check that the next request disposed
        // it.
        val firstSubscription = provider.getReferralConfiguration("300000001", first)
        val second = TestObserver<ReferralConfigResponse>()

        provider.getReferralConfiguration("300000002", second)
        // Runs the queued I/O work. The first request was disposed before this point, so only the
        // second one is sent.
        io.triggerActions()
        // Blocks for at most 10 seconds until the second observer terminates, so a hang fails the
        // test instead of stalling the run.
        second.awaitDone(10, TimeUnit.SECONDS)

        assertEquals(listOf("GET /api/referral/v1/configuration/300000002"), asked)
        assertTrue(firstSubscription.isDisposed)
        first.assertNoValues()
        second.assertValueCount(1).assertComplete()
    }
}
