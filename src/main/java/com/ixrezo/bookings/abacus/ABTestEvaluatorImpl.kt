package com.ixrezo.bookings.abacus

import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator
import com.ixrezo.platformfeatures.abacus.ABTest
import experiments.ExperimentProvider
import h14.DefaultExperimentProvider

/**
 * Evaluates A/B tests through the shared UI's [ExperimentProvider]: a test's bucket is what the
 * provider resolves for its key (the exposure is logged). With no provider given, every test is in
 * its control bucket.
 */
class ABTestEvaluatorImpl(
    private val experimentProvider: ExperimentProvider = DefaultExperimentProvider(),
) : ABTestEvaluator {
    override fun isVariant1(abTest: ABTest): Boolean = bucket(abTest) == 1

    override fun isVariant2(abTest: ABTest): Boolean = bucket(abTest) == 2

    override fun isVariant3(abTest: ABTest): Boolean = bucket(abTest) == 3

    private fun bucket(abTest: ABTest): Int =
        experimentProvider.resolveExperimentAndLog(abTest.key).bucketValue.value()
}
