package app.socialshare

import app.content.LineOfBusiness2
import app.content.ShareSource
import app.content.ShareStrategy
import app.content.SharedDestinationData

/**
 * Only the first three fields are required; the others default to null.
 */
data class SocialShareActionArgument(
    val sharedDestinationData: SharedDestinationData,
    val lineOfBusiness: LineOfBusiness2,
    val strategy: ShareStrategy,
    val referrerUrl: String? = null,
    val optionalPageId: String? = null,
    val shareType: ShareSource? = null,
    val extraData: SocialShareActionBottomSheetExtraData? = null
)
