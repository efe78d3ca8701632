package affiliate.creatortoolbox

import affiliate2.AffiliateViewModel
import affiliate2.ToolBoxRequestCache
import app.content.ClientContext
import app.content.HotelConfig
import optionals.AttachRecInputMapper

/**
 * Encapsulates all data required to initialize the Toolbox UI.
 *
 * @property affiliateContext The client context used for affiliate/toolbox actions.
 * @property affiliatesJourneyContextInput Journey-level context input attached to requests.
 * @property hotelId The identifier of the hotel the toolbox is shown for.
 * @property affiliateViewModel The affiliate view model passed on to the toolbox states.
 */
data class ToolboxInputParams(
    val affiliateContext: ClientContext = ToolBoxRequestCache.defaultClientContext(),
    val affiliatesJourneyContextInput: AttachRecInputMapper<HotelConfig>,
    val hotelId: String,
    val affiliateViewModel: AffiliateViewModel
)
