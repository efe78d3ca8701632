package com.ixrezo.bookings.utils

import content.AbTestOverride
import com.ixrezo.platformfeatures.abacus.ABTest
import com.ixrezo.platformfeatures.abacus.ABTestEvaluator

interface BexApiExposureInputs {
    fun getExposureInputs() : List<AbTestOverride>
    //create ab test override - string, boolean
    fun createAbTestOverride(abTestKey: String, bucketed: Boolean) = AbTestOverride(
        if (bucketed) 1 else 0,
        abTestKey
    )
    //create ab test override - string, int
    fun createAbTestOverride(abTestKey: String, bucket: Int) = AbTestOverride(
        bucket,
        abTestKey
    )
    //create ab test override - test, evaluator
    fun createAbTestOverride(abTest: ABTest,abTestEvaluator : ABTestEvaluator) = createAbTestOverride(
        abTest.key.toString(),
        abTestEvaluator.isVariant1(abTest)
    )
}
