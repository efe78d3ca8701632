/*
 * Extension that hides a UDSPriceLockup by setting its visibility to GONE.
 */
package app.ui.items

import android.view.View

import com.ixrezo.android.design.component.UDSPriceLockup

import pricing.PriceInfo

fun UDSPriceLockup.hidePriceLockup(priceInfo: PriceInfo?) {
    visibility = View.GONE
}
