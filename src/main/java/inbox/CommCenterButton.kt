package inbox

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import fragments.InboxButtonLinkModel
import types.LayoutType

/**
 * The fragment of a communication-center button, as the inbox draws it: its analytics (on show and
 * on tap), the link action it runs, the button itself (its kind by `__typename`, its content), or
 * a link shown in its place ([isLinkOnly]), its title and how a message lays it out.
 */
data class CommCenterButton(
    val impressionAnalytics: Analytics? = null,
    val interactionAnalytics: Analytics? = null,
    val action: Action? = null,
    val button: Button? = null,
    val isLinkOnly: Boolean? = null,
    val link: Link? = null,
    val title: Title? = null,
    val layoutType: LayoutType? = null,
) {
    data class Analytics(val analytics: ClientSideAnalytics?)

    data class Action(val uiLinkAction: UiLinkAction?)

    data class Link(val inboxButtonLink: InboxButtonLinkModel?)

    data class Title(val heading: Heading?)

    data class Heading(val text: String?)

    /**
     * The button: its kind (`UIPrimaryButton`, `UISecondaryButton`, `UITertiaryButton`), each
     * kind's icon id, and its content.
     */
    data class Button(
        val __typename: String,
        val uiPrimaryButton: UiButton? = null,
        val uiSecondaryButton: UiButton? = null,
        val uiTertiaryButton: UiButton? = null,
        val content: Content,
    )

    data class UiButton(val iconId: String?)

    data class Content(
        val text: String?,
        val isDisabled: Boolean = false,
        val contentDescription: String? = null,
        val iconHolder: IconHolder? = null,
    )

    data class IconHolder(val icon: Icon?)

    data class Icon(val id: String?, val description: String?)
}
