/*
 * Models the creator toolbox's states as one sealed class, so a `when` over them is exhaustive.
 * InboxButtonModel draws nothing once it sees Dismiss. The three open and edit states each carry
 * the shared AffiliateViewModel and the ClientContext onward.
 */
package affiliate.creatortoolbox

import affiliate2.AffiliateViewModel
import app.content.ClientContext
import app.content.UploadRequest
import notificationmodel.JourneyContextInput
import pe.ActionResult
import pe.AffiliatesMenu

/**
 * What the creator toolbox shows after its last action.
 */
sealed class LinkClickListener {
    object Idle : LinkClickListener()

    /**
     * Compared by identity as an object; InboxButtonModel returns early on it.
     */
    object Dismiss : LinkClickListener()

    data class Menu(val menu: AffiliatesMenu) : LinkClickListener()

    data class Banner(val banner: ActionResult.Banner) : LinkClickListener()

    data class OpenJourney(
        val journeyContext: JourneyContextInput,
        val affiliateViewModel: AffiliateViewModel,
        val clientContext: ClientContext,
    ) : LinkClickListener()

    data class EditJourney(
        val journeyContext: JourneyContextInput,
        val affiliateViewModel: AffiliateViewModel,
        val clientContext: ClientContext,
    ) : LinkClickListener()

    /**
     * Carries the AffiliateViewModel twice, under the names affiliateViewModel and hotelViewModel.
     */
    data class OpenHotel(
        val hotel: UploadRequest,
        val affiliateViewModel: AffiliateViewModel,
        val hotelViewModel: AffiliateViewModel,
        val clientContext: ClientContext,
    ) : LinkClickListener()
}
