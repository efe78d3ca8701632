package fensarix

import events.UserAction
import weblinks.WebViewContent

/**
 * An interaction of the lodging results: the sort disclaimer, or any other link, each opening its
 * page in a web view, or an action that the user takes on a card.
 */
sealed class CardModel {
    /** The sort disclaimer's link; [onDismissWebView] runs when its web view closes. */
    data class SortDisclaimer(
        val clickAction: WebViewContent,
        val onDismissWebView: (() -> Unit)?,
    ) : CardModel()

    data class Link(val clickAction: WebViewContent) : CardModel()

    /** An action on a card, such as the sold-out card's "Edit search". */
    data class Action(val userAction: UserAction) : CardModel()
}
