package com.ixrezo.platformfeatures.abacus

/**
 * Which bucket of an A/B test the user is in.
 */
interface ABTestEvaluator {
    fun isVariant1(abTest: ABTest): Boolean

    fun isVariant2(abTest: ABTest): Boolean

    fun isVariant3(abTest: ABTest): Boolean
}
