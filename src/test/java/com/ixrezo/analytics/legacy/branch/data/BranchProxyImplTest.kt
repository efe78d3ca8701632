/*
 * Feeds Branch session-init JSON straight to the listener from
 * BranchProxyImpl.getBranchInitListener and checks what comes out. That covers response data
 * passed to the success callback, the init result published on BranchEventProvider, the customer
 * placement stored in the "branch" preferences, and link data handed to the platform-entry
 * collector. The experiment evaluator always returns bucket 1, and the CGP mapper copies ~campaign
 * into a "lodging" entry. The point-of-sale stub and newTrace throw when called.
 */
package com.ixrezo.analytics.legacy.branch.data

import android.content.Context
import com.ixrezo.analytics.legacy.branch.BranchEventProvider
import com.ixrezo.analytics.legacy.branch.BranchInitResult
import com.ixrezo.analytics.platformentry.PlatformEntryDataCollector
import com.ixrezo.analytics.tracking.trace.BexTrace
import com.ixrezo.analytics.tracking.trace.BexTraceProvider
import com.ixrezo.bookings.androidcommon.pos.IPointOfSale
import com.ixrezo.bookings.androidcommon.pos.PointOfSaleSource
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.platformfeatures.duaid.DeviceUserAgentIdProvider
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.mobile.egtnl.bucket.EvaluationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BranchProxyImplTest {

    /**
     * Robolectric resets application state between tests, so each test starts with empty
     * preferences. That is what lets the error test assert that no placement was stored.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("branch", Context.MODE_PRIVATE)
    private val events = BranchEventProvider()
    private val entries = mutableListOf<String>()
    private val responses = mutableListOf<BranchSessionInitResponseData>()
    /**
     * Counts calls to the listener's error callback.
     */
    private var errors = 0

    private val proxy = BranchProxyImpl(
        object : DeviceUserAgentIdProvider {
            override fun getDuaid() = "duaid"
            override fun getGuid() = "guid"
        },
        prefs,
        object : TnLEvaluator {
            override fun evaluate(value: TnLMVTValue) = EvaluationData(1, 1)
            override fun evaluateAndLog(value: TnLMVTValue) = evaluate(value)
            override fun getEvaluationData(value: TnLMVTValue) = evaluate(value)
            override fun report(value: TnLMVTValue) {}
        },
        object : BranchToCGPMapper {
            // JSONObject.getString throws if ~campaign is missing, so this stub only works on JSON
            // that carries a campaign.
            override fun mapData(jsonObject: JSONObject) = mapOf("lodging" to jsonObject.getString("~campaign"))
        },
        object : BranchLoggingHelper {
            override fun logBranchJson(jsonString: String) {}
            override fun logBranchCanonicalUrl(canonicalUrl: String) {}
        },
        object : PointOfSaleSource {
            // Throws if read, which would fail the test.
            override fun getPointOfSale(): IPointOfSale = error("not read by the init listener")
        },
        object : BexTraceProvider {
            override fun newTrace(eventName: String, traceName: String): BexTrace = error("no trace")
            override fun newTraceIfNotExists(eventName: String, traceName: String): BexTrace? = null
        },
        object : PlatformEntryDataCollector {
            // Records the referring link, click timestamp and clicked flag as one string.
            // yieldCode is not recorded.
            override fun updateBranchData(
                referringLink: String, yieldCode: String, clickTimestampInSeconds: Long, isBranchLinkClicked: Boolean
            ) {
                entries += "$referringLink@$clickTimestampInSeconds clicked=$isBranchLinkClicked"
            }

            override fun updateTargetUrl(targetUrl: String) {
                entries += targetUrl
            }
        },
        events,
        CoroutineScope(Dispatchers.Unconfined)
    )

    /**
     * One listener per test instance. Its callbacks append success data to responses and count
     * errors.
     */
    private val listener = proxy.getBranchInitListener({ responses += it }, { errors++ })

    @Test
    fun aClickedLinkInALaterSessionIsADirectDeepLinkHandedOnWithItsData() {
        // A clicked link in a session that is not the first, with timestamp, referring link,
        // placement, campaign and abov. The ${'$'} escape gives the key a literal leading $. The
        // null second argument means Branch reported no error.
        listener.onInitFinished(
            JSONObject(
                """{"+clicked_branch_link": true, "+is_first_session": false, "+click_timestamp": 1700000000,
                "~referring_link": "https://link.test/abc", "${'$'}canonical_url": "https://site.test/hotel/1",
                "~customer_placement": "P7", "~campaign": "spring", "abov": "A1"}"""
            ),
            null
        )

        // The expected data is built from the canonical url, the clicked flag, the mapper's
        // output, the placement "P7", a null, and the abov value "A1".
        assertEquals(
            listOf(BranchSessionInitResponseData("https://site.test/hotel/1", true, mapOf("lodging" to "spring"), "P7", null, "A1")),
            responses
        )
        // single() proves exactly one init result was published for this session.
        assertEquals(BranchInitResult.DIRECT_DEEPLINK, events.branchInitResultFlow.replayCache.single())
        assertEquals("P7", prefs.getString("MAD_CUSTOMER_PLACEMENT", null))
        // The collector gets branch data first, with the click timestamp passed through in
        // seconds, and the target url second.
        assertEquals(listOf("https://link.test/abc@1700000000 clicked=true", "https://site.test/hotel/1"), entries)
    }

    @Test
    fun aResponseWithoutTheClickFlagIsAnError() {
        // Only the first-session flag is present; +clicked_branch_link is missing.
        listener.onInitFinished(JSONObject("""{"+is_first_session": true}"""), null)

        // Exactly one error callback fires, no response data is produced, ERROR is published, and
        // no placement is saved.
        assertEquals(1, errors)
        assertEquals(emptyList<BranchSessionInitResponseData>(), responses)
        assertEquals(BranchInitResult.ERROR, events.branchInitResultFlow.replayCache.single())
        assertNull(prefs.getString("MAD_CUSTOMER_PLACEMENT", null))
    }
}
