/*
 * The stub evaluator returns the second value 1 only for SPLASH_ANIMATIONS and 0 for every other
 * experiment. It records each experiment passed to evaluateAndLog or report, so the test can see
 * both each flag's value and how often it was bucketed.
 */
package com.ixrezo.util

import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.mobile.egtnl.bucket.EvaluationData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RouterBucketingUtilTest {

    @Test
    fun eachFlagFollowsItsExperimentAndIsBucketedOnce() {
        val logged = mutableListOf<TnLMVTValue>()
        val variants = setOf(TnLMVTValue.SPLASH_ANIMATIONS)
        val evaluator = object : TnLEvaluator {
            // A second value of 1 makes a flag true and 0 makes it false, as the assertions below
            // show.
            override fun evaluate(value: TnLMVTValue) = EvaluationData(1, if (value in variants) 1 else 0)
            override fun evaluateAndLog(value: TnLMVTValue) = evaluate(value).also { logged += value }
            override fun getEvaluationData(value: TnLMVTValue) = evaluate(value)
            override fun report(value: TnLMVTValue) {
                logged += value
            }
        }
        val util = RouterBucketingUtil(evaluator)

        assertTrue(util.isSplashAnimationEnabled())
        // The repeated call must not log again, since SPLASH_ANIMATIONS appears only once in the
        // expected list.
        assertTrue(util.isSplashAnimationEnabled())
        assertFalse(util.isBranchSyncEnabled())
        // Whether through evaluateAndLog or report, each flag is recorded once, in call order.
        assertEquals(listOf(TnLMVTValue.SPLASH_ANIMATIONS, TnLMVTValue.APP_LAUNCH_SYNC_BRANCH_CALLBACKS), logged)
    }
}
