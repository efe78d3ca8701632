package fragments

import com.apollographql.apollo3.api.Fragment
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/**
 * The loyalty onboarding's pre-sign-in screen: its image, title and subtitles, the primary
 * (sign-in) button, the dismiss link and the close button, each with the analytics of its action.
 */
data class PreSignInModel(
    val image: Image,
    val title: String,
    val subtitles: List<String>,
    val primaryButton: ButtonItem,
    val dismissLink: LinkItem?,
    val closeButton: ButtonItem,
) : Fragment.Data {

    data class Image(val content: ImageContent)

    data class ImageContent(val url: String, val description: String?)

    data class ButtonItem(val content: ButtonContent, val action: Action?)

    data class ButtonContent(val button: Button?)

    data class Button(val text: String?, val icon: Icon?)

    data class Icon(val accessibility: String?)

    data class LinkItem(val content: LinkContent?, val action: Action?)

    data class LinkContent(val link: Link?)

    data class Link(val text: String?, val deeplink: String?)

    data class Action(val actionFragment: ActionFragment?)

    /** What the screen's actions report: the primary action's or the dismissing one's analytics. */
    data class ActionFragment(val primaryAction: ActionAnalytics?, val dismissAction: ActionAnalytics?)

    data class ActionAnalytics(val analytics: ClientSideAnalytics?)
}
