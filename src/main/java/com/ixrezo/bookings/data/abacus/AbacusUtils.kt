package com.ixrezo.bookings.data.abacus

import com.ixrezo.platformfeatures.abacus.ABTest

/**
 * The A/B tests that the bookings modules ask about. No file gives their ids, so each is asked
 * under its own name.
 */
object AbacusUtils {
    @JvmField val EBAndroidAppPackagesRichContent = ABTest("EBAndroidAppPackagesRichContent")
    @JvmField val FlightsBexApiPosExpansion = ABTest("FlightsBexApiPosExpansion")
    @JvmField val FlightsCustomerLedFareSelection = ABTest("FlightsCustomerLedFareSelection")
    @JvmField val NotificationInboxV1 = ABTest("NotificationInboxV1")
    @JvmField val OneIdentityPreNotificationBannersForROW = ABTest("OneIdentityPreNotificationBannersForROW")
    @JvmField val TalveVexFolderShortlist = ABTest("TalveVexFolderShortlist")
    @JvmField val TeldaLiaFeatureToggle = ABTest("TeldaLiaFeatureToggle")
}
