/*
 * Turns each FastTrackAction from the result view into a call on the optional link handler, or
 * into a log line. Typed and structured actions yield an ActionLink, which is dispatched by its
 * linkType. Link actions yield a SimpleLink, which is dispatched by whichever of modal, jumpLink
 * or redirect is set. Redirect, modal and fetched actions are handled directly inside the first
 * when. With a null handler every handler call is skipped, and only the logging still runs.
 */
package fasttrack

import app.content.LinkType
import links.ActionLink
import links.SimpleLink
import fastTrack.ui.FastTrackAction
import fastTrack.ui.FastTrackActionListener
import logging.Logger2 as Logger
import fastTrack.ui.FastTrackLinkHandler as AncillaryRequest

class FastTrackActionHandler(
    private val ancillaryRequest: AncillaryRequest?,
    private val featureId: String
) :
    FastTrackActionListener {
    override fun handleAction(fastTrackAction: FastTrackAction) {
        var actionLink: ActionLink? = null
        var link: SimpleLink? = null
        when (fastTrackAction) {
            is FastTrackAction.TypedAction -> {
                actionLink = fastTrackAction.actionLink
            }
            is FastTrackAction.StructuredAction -> {
                actionLink = fastTrackAction.actionLink
            }
            is FastTrackAction.RedirectAction -> {
                ancillaryRequest?.onRedirectAction(fastTrackAction.redirect)
            }
            is FastTrackAction.ModalAction -> {
                val action = fastTrackAction.uri
                // A null URI, a null handler, or an onModalAction call that returns null all lead
                // to the same warning.
                if (action == null || ancillaryRequest?.onModalAction(action) == null) {
                    Logger.logger.warn("FastTrack feature $featureId popup link click without a valid URI")
                }
            }
            is FastTrackAction.FetchedAction -> {
                Logger.logger.log("FastTrack feature $featureId fetched")
            }
            is FastTrackAction.LinkAction -> {
                link = fastTrackAction.link
            }
        }
        actionLink?.let {
            when (it.linkType) {
                LinkType.JUMPLINK -> ancillaryRequest?.onJumpLinkAction(it.action.link)
                LinkType.REDIRECT -> ancillaryRequest?.onRedirectLinkAction(it.action.link)
                LinkType.MODAL -> ancillaryRequest?.onModalLinkAction(it.action.link)
                else -> Logger.logger.warn("Unknown action type: ${it.linkType}")
            }
        }

        link?.let {
            // Modal is checked first, then jumpLink, then redirect, so a link with several of
            // these set goes only to the first match.
            when {
//                check type of action and call diff method
                it.modal != null -> {
                    ancillaryRequest?.onModalLinkAction(it)
                }
                it.jumpLink != null -> ancillaryRequest?.onJumpLinkAction(it)
                it.redirect != null -> ancillaryRequest?.onRedirectLinkAction(it)
                else -> Logger.logger.warn("Unknown link action type: $it")
            }
        }
    }
}
