/*
 * Checks that AppsFlyerDeepLinkSourceImpl gates deep links on an experiment bucket. Bucket 1
 * publishes the given value, bucket 0 publishes null, and exposure is logged for both.
 */
package com.ixrezo.analytics.appsflyer

import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.mobile.egtnl.bucket.EvaluationData
import org.junit.Assert.assertEquals
import org.junit.Test

class AppsFlyerDeepLinkSourceImplTest {

    /**
     * Both evaluateAndLog and report append to logged, so exposure is counted whichever of the two
     * the source calls. The bucket is the second EvaluationData argument.
     */
    private fun evaluator(bucket: Int, logged: MutableList<TnLMVTValue>) = object : TnLEvaluator {
        override fun evaluate(value: TnLMVTValue) = EvaluationData(1, bucket)
        override fun evaluateAndLog(value: TnLMVTValue) = evaluate(value).also { logged += value }
        override fun getEvaluationData(value: TnLMVTValue) = evaluate(value)
        override fun report(value: TnLMVTValue) {
            logged += value
        }
    }

    @Test
    fun onlyTheVariantPassesTheDeepLinkOnAndTheExposureIsLogged() {
        val logged = mutableListOf<TnLMVTValue>()
        val variant = AppsFlyerDeepLinkSourceImpl(evaluator(1, logged))
        val control = AppsFlyerDeepLinkSourceImpl(evaluator(0, logged))

        variant.updateState("hotels/search")
        control.updateState("hotels/search")

        // replayCache.single() requires exactly one retained value, so each updateState call must
        // emit once into a flow that keeps its latest value.
        assertEquals("hotels/search", variant.deeplinkFlow.replayCache.single())
        assertEquals(null, control.deeplinkFlow.replayCache.single())
        // Two entries, one per source, so the control bucket is logged as well.
        assertEquals(listOf(TnLMVTValue.APPS_FLYER_POC, TnLMVTValue.APPS_FLYER_POC), logged)
    }
}
