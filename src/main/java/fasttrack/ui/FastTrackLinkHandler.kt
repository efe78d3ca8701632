package fastTrack.ui

import links.SimpleLink

/** The host of a fast track feature: opens what its links and actions lead to. */
interface FastTrackLinkHandler {
    fun onRedirectAction(redirect: String)

    fun onModalAction(uri: String)

    fun onJumpLinkAction(link: SimpleLink)

    fun onRedirectLinkAction(link: SimpleLink)

    fun onModalLinkAction(link: SimpleLink)
}
