package sharebanner

import app.socialshare.SocialShareActionArgument

/**
 * The share banner provider: whether a banner's experiment shows it to this user, and the share
 * the banner's button starts.
 */
interface ErrorRenderers {
    /** True when the banner of the experiment with [experimentId] is to be shown. */
    fun isBannerEnabled(experimentId: String): Boolean

    /** Opens the share of [action]. */
    fun share(action: SocialShareActionArgument)
}
