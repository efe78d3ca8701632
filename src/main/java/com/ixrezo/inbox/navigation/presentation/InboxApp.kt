/*
 * Shows the inbox screen inside the ancillary card container and turns the contextual events it
 * raises into router calls. InboxApp passes the screen a lambda that hands each event, together
 * with the router it received, to onInboxNavigation. That function maps each supported event
 * subtype to one router method.
 */
package com.ixrezo.inbox.navigation.presentation

import androidx.compose.runtime.Composable
import app.card.actions.FenroNixEvent
import app.card.actions.InboxAppContext
import app.ui.items.AncillaryCardContent
import com.ixrezo.inbox.navigation.component.InboxNavigationRouter
import com.ixrezo.inbox.screen.presentation.InboxScreen

@Composable
fun InboxApp(
    inboxAppContext: InboxAppContext,
    inboxRouter: InboxNavigationRouter,
) {
    AncillaryCardContent.Container {
        InboxScreen(
            inboxAppContext = inboxAppContext,
            onInboxNavigation = { onInboxNavigation(inboxRouter, it) },
        )
    }
}

fun onInboxNavigation(inboxRouter: InboxNavigationRouter, action: FenroNixEvent.ContextualEvent) {
    // Matching is by runtime subtype. Any other ContextualEvent subtype falls to the empty else
    // branch and is ignored, so no navigation happens for it.
    when (action) {
        is FenroNixEvent.HtmlDeeplink -> inboxRouter.navigateToAttachment(attachment = action.attachment)
        is FenroNixEvent.OpenUrl -> inboxRouter.navigateConversationCTA(action = action)
        is FenroNixEvent.OpenResource -> inboxRouter.navigateToUri(action.resource, true)
        is FenroNixEvent.OpenUrlInBrowser -> inboxRouter.handleWebViewLinkClick(webUrl = action.url, shouldOpenLinksInBrowser = action.shouldOpenLinksInBrowser)
        is FenroNixEvent.OpenSettings -> inboxRouter.navigateToSignIn()
        is FenroNixEvent.DeeplinkNavigation -> inboxRouter.navigateToDeepLink(deeplink = action.deeplink, isExternal = action.isExternal)
        else -> {}
    }
}
