/*
 * Builds ad names and placements for share links. Each product type gets its own name, built from
 * the brand and a fixed suffix, together with a matching placement string.
 */
package com.ixrezo.analytics.legacy.branch

import com.ixrezo.bookings.androidcommon.utils.AdNamePlacement
import com.ixrezo.bookings.androidcommon.utils.BranchNameSource
import com.ixrezo.bookings.platformfeatures.di.AppString
import com.ixrezo.bookings.platformfeatures.di.AppStrings

import java.util.Locale

class BranchAnalyticsDataProvider(@AppString(AppStrings.BRAND) private val brand: String) : BranchNameSource {
    /**
     * Example: with brand "foo", createAdName("-X") yields "BRAND.FOO-X". The brand is uppercased
     * using the device's default locale.
     */
    private fun createAdName(value: String): String {
        return "BRAND.${brand.uppercase(Locale.getDefault())}$value"
    }

    /**
     * The four placement methods differ only in their suffix and placement strings, and all of
     * them go through createAdName.
     */
    override fun hotelAdNamePlacement(): AdNamePlacement {
        return AdNamePlacement(createAdName("-GL.DISPLAY.EOD.AND-APPHIS-SHARELINK"), "APPHISSHARELINK")
    }

    override fun lxAdNamePlacement(): AdNamePlacement {
        return AdNamePlacement(createAdName("-GL.DISPLAY.EOD.AND-APPACTIVITIES-SHARELINK"), "APPACTIVITIESSHARELINK")
    }

    override fun fsrAdNamePlacement(): AdNamePlacement {
        return AdNamePlacement(createAdName("-GL.DISPLAY.EOD.AND-APPFSR-SHARELINK"), "APPFSRSHARELINK")
    }

    override fun fisAdNamePlacement(): AdNamePlacement {
        return AdNamePlacement(createAdName("-GL.DISPLAY.EOD.AND-APPFIS-SHARELINK"), "APPFISSHARELINK")
    }
}
