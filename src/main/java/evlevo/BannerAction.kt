/*
 * Sealed banner outcomes: a named action with optional parameters, a link target, or a web-view
 * link with an optional close callback.
 */
package evlevo

import linkactions.ActionTarget
import parameters.KeyValueParam

sealed class BannerAction {
    class NamedAction(val actionName: String, val keyValueParams: List<KeyValueParam>?): BannerAction()

    class LinkAction(val linkAction: ActionTarget): BannerAction()
    class WebViewLinkAction(val linkAction: ActionTarget, val onWebViewClosed: (() -> Unit)?): BannerAction()
}
