package fensarix

import weblinks.WebViewContent

/** A link of the lodging results: the sort disclaimer, or any other link, each opening its page in a web view. */
sealed class CardModel {
    abstract val clickAction: WebViewContent

    /** The sort disclaimer's link; [onDismissWebView] runs when its web view closes. */
    data class SortDisclaimer(
        override val clickAction: WebViewContent,
        val onDismissWebView: (() -> Unit)?,
    ) : CardModel()

    data class Link(override val clickAction: WebViewContent) : CardModel()
}
