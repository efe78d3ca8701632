/*
 * Builds the annual summary share link by putting a given base URL in place of the template's
 * placeholder.
 */
package com.ixrezo.bookings.engagement.util

import com.ixrezo.bookings.jacoco.NoTestCoverageGenerated

@NoTestCoverageGenerated
object AnnualSummaryConstants {
    private const val SHARE_DEEPLINK = "{base_url}/mobile/deeplink/annual-summary"

    internal fun getShareDeepLink(baseUrl: String): String {
        return SHARE_DEEPLINK.replace("{base_url}", baseUrl)
    }
}
