/*
 * Recognizes annual summary links by substring and routes item taps: the thank-you item opens a
 * share dialog, while other items forward their link to the general deep-link handler.
 */
package com.ixrezo.bookings.engagement.util

import android.content.Context
import annualsummary.ItemId
import com.ixrezo.bookings.androidcommon.utils.BrandNameSource
import com.ixrezo.bookings.androidcommon.utils.findActivity
import com.ixrezo.bookings.engagement.activity.receiver.ShareAnnualSummaryBroadcastReceiver
import com.ixrezo.bookings.server.EndpointProviderInterface
import com.ixrezo.bookings.utils.navigation.DeepLinkActionHandler

class AnnualSummaryDeeplinkHandlerImpl(
    private val deeplinkHandler: DeepLinkActionHandler,
    private val endpointProvider: EndpointProviderInterface,
    private val brandNameSource: BrandNameSource
) : AnnualSummaryDeeplinkHandler {
    // Base URL is the E3 endpoint URL without its last character
    private val shareDeeplink: String
        get() = AnnualSummaryConstants.getShareDeepLink(endpointProvider.getE3EndpointUrl().dropLast(1))

    override fun verifyDeeplink(url: String): Boolean {
        // Case-sensitive substring check, so any URL containing the marker anywhere, including in
        // its query, passes.
        return url.contains("annual-summary", false)
    }

    override fun handleDeeplinkAction(itemId: ItemId, deeplink: String?, context: Context) {
        if (itemId == ItemId.ThankYouTraveler) {
            // Without a resolvable activity nothing is shown; a null deeplink falls back to the
            // share link, rebuilt from the current endpoint on each access.
            context.findActivity()?.let {
                ShareAnnualSummaryBroadcastReceiver.shareDialog(it, brandNameSource.getBrandName(), deeplink ?: shareDeeplink)
            }
        } else if (!deeplink.isNullOrBlank()) {
            deeplinkHandler.handleDeepLink(deeplink, context)
        }
    }
}
