/*
 * Decides whether parts of packages rich content are on, using the variant buckets of the single
 * AbacusUtils.EBAndroidAppPackagesRichContent test. Each check has a no-argument overload that
 * creates a new ABTestEvaluatorImpl and an overload that takes an evaluator, so callers can supply
 * their own. Any of variants 1 to 3 enables the feature overall, variants 1 and 3 show amenities,
 * and variants 2 and 3 show route score.
 */
package com.ixrezo.bookings.utils

import com.ixrezo.bookings.abacus.ABTestEvaluatorImpl
import com.ixrezo.bookings.data.abacus.AbacusUtils
import com.ixrezo.platformfeatures.LineOfBusiness
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator

fun isRichContentForPackagesEnabled(): Boolean {
    return isRichContentForPackagesEnabled(ABTestEvaluatorImpl())
}

fun isRichContentForPackagesEnabled(abTestEvaluator: ABTestEvaluator): Boolean {
    val richContentTest = AbacusUtils.EBAndroidAppPackagesRichContent
    return abTestEvaluator.isVariant1(richContentTest) || abTestEvaluator.isVariant2(richContentTest) || abTestEvaluator.isVariant3(richContentTest)
}

fun isRichContentShowAmenityForPackagesEnabled(): Boolean {
    return isRichContentShowAmenityForPackagesEnabled(ABTestEvaluatorImpl())
}

fun isRichContentShowAmenityForPackagesEnabled(abTestEvaluator: ABTestEvaluator): Boolean {
    return abTestEvaluator.isVariant1(AbacusUtils.EBAndroidAppPackagesRichContent) || abTestEvaluator.isVariant3(AbacusUtils.EBAndroidAppPackagesRichContent)
}

fun isRichContentShowRouteScoreForPackagesEnabled(): Boolean {
    return isRichContentShowRouteScoreForPackagesEnabled(ABTestEvaluatorImpl())
}

fun isRichContentShowRouteScoreForPackagesEnabled(abTestEvaluator: ABTestEvaluator): Boolean {
    return abTestEvaluator.isVariant2(AbacusUtils.EBAndroidAppPackagesRichContent) || abTestEvaluator.isVariant3(AbacusUtils.EBAndroidAppPackagesRichContent)
}

/**
 * The evaluator is queried first, even when lineOfBusiness is not PACKAGES. The result is true
 * only when both conditions hold.
 */
fun isRichContentForLOBEnabled(abTestEvaluator: ABTestEvaluator, lineOfBusiness: LineOfBusiness): Boolean {
    return isRichContentForPackagesEnabled(abTestEvaluator) && lineOfBusiness == LineOfBusiness.PACKAGES
}
