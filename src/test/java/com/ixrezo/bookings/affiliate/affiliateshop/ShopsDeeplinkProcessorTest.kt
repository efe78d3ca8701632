/*
 * Exercises the shop deep-link processor with hand-written fakes: a resolver that fails if it is
 * called, a collector that records target urls, and an evaluator that only accepts report calls.
 * The processor is built from these and a main scope. It is first asked whether the link is a shop
 * url, then asked to process it, and the routed url is caught by the callback.
 */
package com.ixrezo.bookings.affiliate.affiliateshop

import android.net.Uri
import com.ixrezo.analytics.platformentry.PlatformEntryDataCollector
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.bookings.utils.IRedirectionUrlResolver
import com.ixrezo.util.RouterBucketingUtil
import com.ixrezo.vm.launch.DeepLinkRouterArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShopsDeeplinkProcessorTest {

    // A shop link already resolved is not unfurled: it is rewritten under mobile/deeplink locally,
    // keeping its query, and the new url becomes the entry's target.
    @Test
    fun aResolvedShopLinkIsRewrittenLocally() {
        val targets = mutableListOf<String>()
        // Any call to resolveAsync throws, so the test fails if the processor sends this link off
        // for unfurling.
        val resolver = object : IRedirectionUrlResolver {
            override fun resolveAsync(url: String, scope: CoroutineScope, isAffiliateDeeplinkEnabled: Boolean, completion: (String?) -> Unit) =
                throw AssertionError("not unfurled")
        }
        val collector = object : PlatformEntryDataCollector {
            override fun updateBranchData(referringLink: String, yieldCode: String, clickTimestampInSeconds: Long, isBranchLinkClicked: Boolean) = Unit
            override fun updateTargetUrl(targetUrl: String) { targets += targetUrl }
        }
        // Every evaluation call throws, so the rewrite path must run without evaluating any
        // experiment value through the bucketing util; only report is tolerated.
        val evaluator = object : TnLEvaluator {
            override fun evaluate(value: TnLMVTValue) = throw AssertionError()
            override fun evaluateAndLog(value: TnLMVTValue) = throw AssertionError()
            override fun getEvaluationData(value: TnLMVTValue) = throw AssertionError()
            override fun report(value: TnLMVTValue) = Unit
        }
        val processor = ShopsDeeplinkProcessor(resolver, collector, RouterBucketingUtil(evaluator), MainScope())
        val args = DeepLinkRouterArgs(Uri.parse("https://www.example.com/shop/abc?resolved=true"))

        var routed: String? = null
        assertTrue(processor.isShopUrl(args))
        processor.processUrl(args) { routed = it }

        // Worked example: the path /shop/abc gains the mobile/deeplink prefix, while the host and
        // the resolved=true query stay as they were.
        assertEquals("https://www.example.com/mobile/deeplink/shop/abc?resolved=true", routed)
        // The collector heard exactly one target, and it is the same url that was handed to the
        // callback.
        assertEquals(listOf(routed), targets)
    }
}
