/*
 * Turns fast-track link callbacks into ProductDetailsAction values for the container's handler.
 * Jump links become scroll requests, and redirect links and plain URLs become navigation. Modal
 * callbacks only write a debug line with featureId. A link that is missing its target is logged as
 * an error and not dispatched.
 */
package com.ixrezo.productdetails.presentation.components.fasttrack.adapters

import com.ixrezo.analytics.tracking.Logger
import com.ixrezo.productdetails.presentation.ProductDetailsAction
import fastTrack.ui.FastTrackLinkHandler as AncillaryRequest
import links.SimpleLink as ErrorRenderers

class ProductFastTrackHandlerAdapter(
    private val containerActionHandler: (ProductDetailsAction) -> Unit,
    private val featureId: String,
    private val logger: Logger
) : AncillaryRequest {
    override fun onJumpLinkAction(action: ErrorRenderers) {
        // When jumpLink is null nothing is dispatched, and the error log includes the whole action
        // so the bad link can be traced.
        val jumpTarget: String? = action.jumpLink

        if (jumpTarget != null) {
            containerActionHandler(ProductDetailsAction.ScrollToComponent(jumpTarget))
        } else {
            logger.error("Jump action does not contain a valid component target: $action")
        }
    }

    override fun onRedirectLinkAction(action: ErrorRenderers) {
        val redirectTarget: String? = action.redirect
        if (redirectTarget != null) {
            containerActionHandler(ProductDetailsAction.NavigateToLink(redirectTarget))
        } else {
            logger.error("Redirect action does not contain a valid URL: $action")
        }
    }

    /**
     * Unlike onRedirectLinkAction, this URL is already non-null, so it is forwarded without a
     * check.
     */
    override fun onRedirectAction(url: String) {
        containerActionHandler(ProductDetailsAction.NavigateToLink(url))
    }

    override fun onModalLinkAction(action: ErrorRenderers) {
        logger.debug("Not yet implemented redirect action for feature: $featureId")
    }

    override fun onModalAction(modalId: String) {
        logger.debug("Not yet implemented modal action for feature: $featureId")
    }
}
