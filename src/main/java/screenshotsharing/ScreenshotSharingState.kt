package screenshotsharing

import app.socialshare.SocialShareActionArgument
import com.apollographql.apollo3.api.Optional
import graphqltypes.ShareKind

/**
 * What a share banner offers after a screenshot: the page context it was taken on, what is
 * shared, the share action to start, and whether the screenshot event is switched on for it.
 */
data class ScreenshotSharingState(
    val contextInput: Optional<String?>,
    val shareKey: ShareKind,
    val socialShareAction: SocialShareActionArgument,
    val eventActivated: Boolean,
)
