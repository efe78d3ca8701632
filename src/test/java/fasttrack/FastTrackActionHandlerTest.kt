/*
 * Feeds FastTrackActionHandler six actions of different kinds. A host that records each callback
 * shows which host method each action reaches and in what order.
 */
package fasttrack

import app.content.LinkType
import fastTrack.ui.FastTrackAction
import fastTrack.ui.FastTrackLinkHandler
import links.ActionLink
import links.SimpleLink
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FastTrackActionHandlerTest {

    private val calls = mutableListOf<String>()
    private val host = object : FastTrackLinkHandler {
        override fun onRedirectAction(redirect: String) { calls += "redirect $redirect" }
        override fun onModalAction(uri: String) { calls += "modal $uri" }
        override fun onJumpLinkAction(link: SimpleLink) { calls += "jump ${link.jumpLink}" }
        override fun onRedirectLinkAction(link: SimpleLink) { calls += "redirectLink ${link.redirect}" }
        override fun onModalLinkAction(link: SimpleLink) { calls += "modalLink ${link.modal}" }
    }

    @Test
    fun eachActionReachesTheHostByItsKind() {
        val handler = FastTrackActionHandler(host, "feature-1")

        // A typed JUMPLINK action reaches onJumpLinkAction with its jump link.
        handler.handleAction(FastTrackAction.TypedAction(ActionLink(LinkType.JUMPLINK, ActionLink.Action(SimpleLink(jumpLink = "reviews")))))
        // A structured action whose link type is UNKNOWN__ produces no call, even though its link
        // has a redirect.
        handler.handleAction(FastTrackAction.StructuredAction(ActionLink(LinkType.UNKNOWN__, ActionLink.Action(SimpleLink(redirect = "x")))))
        // A link with both a modal and a redirect goes to onModalLinkAction, so the modal wins
        // over the redirect.
        handler.handleAction(FastTrackAction.LinkAction(SimpleLink(modal = "terms", redirect = "https://r.example")))
        // A link with only a redirect goes to onRedirectLinkAction.
        handler.handleAction(FastTrackAction.LinkAction(SimpleLink(redirect = "https://r.example")))
        // A modal action with a null uri produces no call.
        handler.handleAction(FastTrackAction.ModalAction(null))
        // A plain redirect action reaches onRedirectAction with its URL.
        handler.handleAction(FastTrackAction.RedirectAction("https://go.example"))

        // Six actions produce only four calls: the unknown link and the null modal are dropped,
        // and onModalAction is never reached.
        assertEquals(listOf("jump reviews", "modalLink terms", "redirectLink https://r.example", "redirect https://go.example"), calls)
    }
}
