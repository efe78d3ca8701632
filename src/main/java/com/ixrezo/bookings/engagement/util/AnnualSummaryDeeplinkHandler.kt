/*
 * Declares how annual summary links are recognized and how a tapped item's action is carried out.
 */
package com.ixrezo.bookings.engagement.util

import android.content.Context
import annualsummary.ItemId

interface AnnualSummaryDeeplinkHandler {
    fun verifyDeeplink(url: String): Boolean
    fun handleDeeplinkAction(itemId: ItemId, deeplink: String?, context: Context)
}
