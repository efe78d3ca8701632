/*
 * Pairs an optional confirm-account failure banner with its optional impression analytics.
 */
package affiliate2

import graphql.ConfirmAccountFailure

data class AffiliateConfirmAccountFailureResponse(
    val banner: ConfirmAccountFailure.Banner?,
    val impressionAnalytics : List<ConfirmAccountFailure.Impression>?
)
