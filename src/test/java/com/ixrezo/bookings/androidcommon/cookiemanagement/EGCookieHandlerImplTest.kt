/*
 * Tests the cookie handler built from real collaborators: a domain provider over a fixed endpoint,
 * a persistent store on the Robolectric application, and a logger whose event data is captured in
 * a shared list. Each call to handler() builds a new handler over the same persistent store, and
 * the tests treat each one as a new app launch. The tests cover which cookies survive from one
 * launch to the next, and what happens when the same name arrives with two values for different
 * domains.
 */
package com.ixrezo.bookings.androidcommon.cookiemanagement

import com.ixrezo.bookings.androidcommon.cookiemanagement.util.CookieExpiryGenerator
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.bookings.server.EndPoint
import com.ixrezo.bookings.server.EndpointProviderInterface
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EGCookieHandlerImplTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Holds the data map of every logged system event, in order; the mismatch test reads the last
     * one.
     */
    private val events = mutableListOf<Map<String, String>>()
    private val endpoint = object : EndpointProviderInterface {
        override val domainUrl = "https://www.example.test/"
        override fun getEndPoint() = EndPoint.PRODUCTION
        override fun getE3EndpointUrl() = domainUrl
    }

    private fun handler(): EGCookieHandlerImpl {
        // The logger is given a block that produces the system event logger; this logger only
        // records each event's data map.
        val logger = EGCookieManagementLogger {
            object : SystemEventLogger {
                override fun log(event: SystemEvent, data: Map<String, String>, error: Throwable?) {
                    events += data
                }
            }
        }
        // Only the analytics-utils refactor flag is on; init retry, warm start and both DUAID
        // flags are off for these tests.
        val flags = object : CookieManagementRefactorFeatureController {
            override fun isCookieInitRetryEnabled() = false
            override fun isWebviewWarmStartEnabled() = false
            override fun isDuaidSetByNetworkResponseEnabled() = false
            override fun isDuaidHeaderMismatchLoggingEnabled() = false
            override fun isRefactoredEnabledForAnalyticsServiceUtils() = true
        }
        val domain = CookieDomainNameProvider(endpoint)
        return EGCookieHandlerImpl(
            domain, CookieFactory(), CookieExpiryGenerator(), JDKCookieManager(), PersistentEGCookieStore(context),
            logger, CookieMismatchChecker(domain, logger), flags, WebViewWarmUpReadySignal(),
        )
    }

    @Test
    fun sessionCookiesLastOneLaunchAndTheOthersAreKept() {
        val url = "https://www.example.test/trips".toHttpUrl()
        // Collapses the cookies the given handler would send to this url into a name-to-value map.
        val sent = { handler: EGCookieHandlerImpl -> handler.getCookies(url).associate { it.name to it.value } }
        val first = handler().apply {
            // Only allow-listed names come over from a web view.
            setCookieHeaders(url, listOf("EG_SESSIONTOKEN=s1; Path=/", "tracker=x; Path=/"))
            // The value is stored without its surrounding spaces, as the assertion below shows.
            setCookie("appVendorId", " v-1 ")
        }
        assertEquals(mapOf("EG_SESSIONTOKEN" to "s1", "appVendorId" to "v-1"), sent(first))

        // The next launch still has the session cookie; the one after that has lost it.
        assertEquals(mapOf("EG_SESSIONTOKEN" to "s1", "appVendorId" to "v-1"), sent(handler()))
        assertEquals(mapOf("appVendorId" to "v-1"), sent(handler()))
    }

    @Test
    fun aNameSentTwiceWithTwoValuesKeepsTheSiteDomainsOneAndLogsIt() {
        val handler = handler()
        val url = "https://m.example.test/".toHttpUrl()
        // A cookie scoped to the m. subdomain is stored first, then the same name is set again
        // through setCookie with a different value.
        handler.setCookies(url, listOf(okhttp3.Cookie.parse(url, "guest=sub; Domain=m.example.test; Path=/")!!))
        handler.setCookie("guest", "site")

        // Only one guest value comes back, the one from setCookie, and the clash is logged as a
        // CookieMismatch event.
        assertEquals(listOf("site"), handler.getCookies(url).map { it.value })
        assertEquals("CookieMismatch", events.last()["EVENT"])
    }
}
