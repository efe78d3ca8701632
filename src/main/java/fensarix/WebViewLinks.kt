/*
 * Builds the card model for a web link, and both branches open the same resource in a web view.
 */
package fensarix

import weblinks.WebResource
import weblinks.WebViewContent

fun buildLinkContent(
    linkName: String,
    resource: String,
    onWebViewClosed: (() -> Unit)?
): CardModel {
    // Only this exact, case-sensitive name yields the disclaimer card, and every other name drops
    // onWebViewClosed.
    return if (linkName == "Sort disclaimer") {
        CardModel.SortDisclaimer(
            clickAction = WebViewContent.of(WebResource(resource)),
            onDismissWebView = onWebViewClosed,
        )
    } else {
        CardModel.Link(
            clickAction = WebViewContent.of(WebResource(resource))
        )
    }
}
