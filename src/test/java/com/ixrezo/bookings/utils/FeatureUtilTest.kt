/*
 * Checks the packages rich-content flags against a fake evaluator that reports only
 * EBAndroidAppPackagesRichContent, in the given variant. Variant 1 turns on amenities only,
 * variant 2 turns on route score only, and variant 3 turns on both. The line-of-business check
 * passes only for packages, and only when the user is in a variant; variant 0 matches no variant,
 * so it acts as control.
 */
package com.ixrezo.bookings.utils

import com.ixrezo.bookings.data.abacus.AbacusUtils
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator
import com.ixrezo.platformfeatures.LineOfBusiness
import com.ixrezo.platformfeatures.abacus.ABTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FeatureUtilTest {

    private fun bucketed(variant: Int) = object : ABTestEvaluator {
        override fun isVariant1(abTest: ABTest) = abTest == AbacusUtils.EBAndroidAppPackagesRichContent && variant == 1
        override fun isVariant2(abTest: ABTest) = abTest == AbacusUtils.EBAndroidAppPackagesRichContent && variant == 2
        override fun isVariant3(abTest: ABTest) = abTest == AbacusUtils.EBAndroidAppPackagesRichContent && variant == 3
    }

    @Test
    fun richContentVariantsPickAmenitiesOrRouteScoreAndApplyToPackagesOnly() {
        assertTrue(isRichContentShowAmenityForPackagesEnabled(bucketed(1)))
        assertFalse(isRichContentShowRouteScoreForPackagesEnabled(bucketed(1)))
        assertFalse(isRichContentShowAmenityForPackagesEnabled(bucketed(2)))
        assertTrue(isRichContentShowRouteScoreForPackagesEnabled(bucketed(2)))
        assertTrue(isRichContentShowAmenityForPackagesEnabled(bucketed(3)))
        assertTrue(isRichContentShowRouteScoreForPackagesEnabled(bucketed(3)))

        // Variant 2 alone is enough for the packages check, while hotels stays off in the same
        // bucket.
        assertTrue(isRichContentForLOBEnabled(bucketed(2), LineOfBusiness.PACKAGES))
        assertFalse(isRichContentForLOBEnabled(bucketed(2), LineOfBusiness.HOTELS))
        assertFalse(isRichContentForLOBEnabled(bucketed(0), LineOfBusiness.PACKAGES))
    }
}
