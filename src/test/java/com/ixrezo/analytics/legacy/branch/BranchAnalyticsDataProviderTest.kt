/*
 * Checks the hotel share-link placement: the ad name embeds the brand uppercased ("acme" becomes
 * "ACME"), while the placement value carries no brand at all.
 */
package com.ixrezo.analytics.legacy.branch

import org.junit.Assert.assertEquals
import org.junit.Test

class BranchAnalyticsDataProviderTest {

    @Test
    fun adNameCarriesTheUppercasedBrandAndPlacementHasNoBrand() {
        val placement = BranchAnalyticsDataProvider("acme").hotelAdNamePlacement()

        assertEquals("BRAND.ACME-GL.DISPLAY.EOD.AND-APPHIS-SHARELINK", placement.adName)
        assertEquals("APPHISSHARELINK", placement.placement)
    }
}
