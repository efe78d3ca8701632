package fastTrack.ui

import links.ActionLink
import links.SimpleLink

/** What a fast track feature asks its host to do. */
sealed class FastTrackAction {
    /** A typed link action ([ActionLink.linkType] tells how it opens). */
    data class TypedAction(val actionLink: ActionLink) : FastTrackAction()

    /** A structured link action, handled as a typed one. */
    data class StructuredAction(val actionLink: ActionLink) : FastTrackAction()

    /** A redirect to [redirect]. */
    data class RedirectAction(val redirect: String) : FastTrackAction()

    /** A popup to open from [uri], when the feature gave one. */
    data class ModalAction(val uri: String?) : FastTrackAction()

    /** The feature has fetched its content. */
    data object FetchedAction : FastTrackAction()

    /** A plain link, whose set field (modal, jump link or redirect) tells how it opens. */
    data class LinkAction(val link: SimpleLink) : FastTrackAction()
}
