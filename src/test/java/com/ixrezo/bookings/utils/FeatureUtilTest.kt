package com.ixrezo.bookings.utils

import com.ixrezo.bookings.abacus.ABTestEvaluatorImpl
import com.ixrezo.bookings.data.abacus.AbacusUtils
import com.ixrezo.bookings.platformfeatures.LineOfBusiness
import experimentation.Variant
import experiments.ExperimentProvider
import experiments.ExperimentResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class FeatureUtilTest {

    /** Puts the packages rich content test in [bucket], and every other test in control. */
    private fun evaluator(bucket: Variant) = ABTestEvaluatorImpl(object : ExperimentProvider {
        override fun resolveExperimentAndLog(experimentId: String): ExperimentResult =
            ExperimentResult(if (experimentId == AbacusUtils.EBAndroidAppPackagesRichContent.key) bucket else Variant.CONTROL)
    })

    @Test
    fun richContentPartsFollowTheBucketAndOnlyPackagesShowIt() {
        val variant1 = evaluator(Variant.VARIANT1)
        assertEquals(listOf(true, true, false), listOf(
            isRichContentForPackagesEnabled(variant1),
            isRichContentShowAmenityForPackagesEnabled(variant1),
            isRichContentShowRouteScoreForPackagesEnabled(variant1),
        ))
        val variant2 = evaluator(Variant.VARIANT2)
        assertEquals(listOf(true, false, true), listOf(
            isRichContentForPackagesEnabled(variant2),
            isRichContentShowAmenityForPackagesEnabled(variant2),
            isRichContentShowRouteScoreForPackagesEnabled(variant2),
        ))
        assertEquals(true, isRichContentForLOBEnabled(variant1, LineOfBusiness.PACKAGES))
        assertFalse(isRichContentForLOBEnabled(variant1, LineOfBusiness.FLIGHTS))
    }

    @Test
    fun controlAndTheDefaultEvaluatorShowNoRichContent() {
        val control = evaluator(Variant.CONTROL)
        assertFalse(isRichContentForPackagesEnabled(control))
        assertFalse(isRichContentForLOBEnabled(control, LineOfBusiness.PACKAGES))
        // With no experiment provider, every test is in its control bucket.
        assertFalse(isRichContentForPackagesEnabled())
    }
}
