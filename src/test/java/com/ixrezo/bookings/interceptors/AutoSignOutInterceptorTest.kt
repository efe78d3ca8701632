/*
 * Drives the auto sign-out interceptor through a real OkHttp client whose last interceptor plays
 * the server and returns a chosen Set-Cookie header. Stub collaborators record every sign-out
 * reason and every logged system event. The experiment evaluator returns a bucket that is fixed
 * for each interceptor built. The user is signed out, with the operation name and URL logged, when
 * the OneKeyOnboarding operation gets an empty session token cookie in bucket 1. Changing any one
 * of those three conditions leaves the user signed in and nothing logged.
 */
package com.ixrezo.bookings.interceptors

import com.ixrezo.bookings.androidcommon.pos.IPointOfSale
import com.ixrezo.bookings.androidcommon.pos.PointOfSaleSource
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.bookings.utils.CookieParser
import com.ixrezo.mobile.egtnl.bucket.EvaluationData
import com.ixrezo.platformfeatures.user.IBaseUserStateManager
import dagger.Lazy
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test

class AutoSignOutInterceptorTest {

    /**
     * Each call() builds a fresh interceptor, but all of them append to these same lists, so a
     * test sees the effects of all its calls together.
     */
    private val signOuts = mutableListOf<String>()
    private val logged = mutableListOf<Pair<SystemEvent, Map<String, String>>>()

    /**
     * Only the bucket varies between interceptors. Every evaluator method returns
     * EvaluationData(1, bucket), so the test chooses the experiment bucket the interceptor sees.
     */
    private fun interceptor(bucket: Int) = AutoSignOutInterceptor(
        CookieParser(),
        Lazy { object : IBaseUserStateManager {
            override fun signOut(reason: String) {
                signOuts += reason
            }
        } },
        object : PointOfSaleSource {
            override fun getPointOfSale(): IPointOfSale = object : IPointOfSale {
                override fun isGdprEnabled() = false
                override fun getTwoLetterCountryCode() = "US"
                override fun getLocaleIdentifier() = "en_US"
                override fun getUrl() = "www.travel.example"
                override fun shouldShowRewards() = false
            }
        },
        Lazy { object : TnLEvaluator {
            override fun evaluate(value: TnLMVTValue) = EvaluationData(1, bucket)
            override fun evaluateAndLog(value: TnLMVTValue) = evaluate(value)
            override fun getEvaluationData(value: TnLMVTValue) = evaluate(value)
            override fun report(value: TnLMVTValue) {}
        } },
        Lazy { object : SystemEventLogger {
            override fun log(event: SystemEvent, data: Map<String, String>, error: Throwable?) {
                logged += event to data
            }
        } },
    )

    /**
     * Builds a new client per call, with the interceptor under test first and a terminal
     * interceptor that answers 200 with the given Set-Cookie and an empty JSON body, so no network
     * is used. The operation name travels in the X-APOLLO-OPERATION-NAME request header.
     */
    private fun call(bucket: Int, operation: String, setCookie: String): Response {
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor(bucket))
            .addInterceptor { chain ->
                Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .header("Set-Cookie", setCookie)
                    .body("{}".toResponseBody())
                    .build()
            }
            .build()
        val request = Request.Builder()
            .url("https://www.travel.example/graphql")
            .header("X-APOLLO-OPERATION-NAME", operation)
            .build()
        return client.newCall(request).execute()
    }

    @Test
    fun anEmptySessionTokenOnTheOnboardingQuerySignsTheUserOut() {
        val response = call(1, "OneKeyOnboarding", "EG_SESSIONTOKEN=; Path=/")

        // The caller still receives the server's 200: signing out does not replace the response.
        assertEquals(200, response.code)
        // The reason string is matched exactly, so rewording it in the interceptor breaks this
        // assertion.
        assertEquals(listOf("AutoSignOutInterceptor EG_SESSIONTOKEN Empty"), signOuts)
        // The logged data carries the operation name and the full request URL, and nothing else.
        assertEquals(
            mapOf("operationName" to "OneKeyOnboarding", "url" to "https://www.travel.example/graphql"),
            logged.single().second
        )
    }

    @Test
    fun otherOperationsTokensOrBucketsLeaveTheUserSignedIn() {
        // Each call changes one condition from the signing-out case: a non-empty token, then a
        // different operation, then bucket 0.
        call(1, "OneKeyOnboarding", "EG_SESSIONTOKEN=abc; Path=/")
        call(1, "PropertySearch", "EG_SESSIONTOKEN=; Path=/")
        call(0, "OneKeyOnboarding", "EG_SESSIONTOKEN=; Path=/")

        assertEquals(emptyList<String>(), signOuts)
        assertEquals(0, logged.size)
    }
}
