package app.socialshare

import app.content.LineOfBusiness2
import app.content.ShareSource
import app.content.ShareStrategy
import app.content.SharedDestinationData
import graphqltypes.ShareData
import graphqltypes.ShareKind

/**
 * Only lineOfBusiness is required; the others default to null. A share from a screenshot banner
 * names its share configuration (contextInput), what is shared (shareKey), the page it was taken on
 * (spoeContext) and its source instead of a destination and strategy.
 */
data class SocialShareActionArgument(
    val sharedDestinationData: SharedDestinationData? = null,
    val lineOfBusiness: LineOfBusiness2,
    val strategy: ShareStrategy? = null,
    val referrerUrl: String? = null,
    val optionalPageId: String? = null,
    val shareType: ShareSource? = null,
    val extraData: SocialShareActionBottomSheetExtraData? = null,
    val contextInput: ShareData? = null,
    val shareKey: ShareKind? = null,
    val spoeContext: String? = null,
    val shareSource: ShareSource? = null,
)
