/*
 * Routes FenroNixEvent values from the inbox UI to navigation, payments, web views or external
 * apps. handle is the single entry point: a when over the event type picks either a shared private
 * helper or one of three abstract hooks that each implementation supplies, for conversation
 * clicks, reminder actions and read actions. Events that match no branch fall to else and are
 * dropped. Implementations provide the navigation, deep-link, payments and web-view dependencies
 * as properties.
 */
package com.ixrezo.communications.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.card.actions.FenroNixEvent
import app.card.actions.FenroNixEvent.ConversationSelected
import app.card.actions.FenroNixEvent.DeeplinkNavigation
import app.card.actions.FenroNixEvent.OpenResource
import app.card.actions.FenroNixEvent.OpenUrlInBrowser
import app.card.actions.FenroNixEvent.ReadAction
import app.card.actions.FenroNixEvent.ReminderAction
import com.ixrezo.PaymentsHandler
import com.ixrezo.bookings.androidcommon.utils.EGWebViewLauncher
import com.ixrezo.bookings.utils.navigation.DeepLinkActionHandler
import com.ixrezo.bookings.utils.navigation.INavUtilsWrapper
import tracking.PerformanceTrackable

interface InboxActionHandler {
    val navUtilsWrapper: INavUtilsWrapper
    val deeplinkHandler: DeepLinkActionHandler
    val paymentsHandler: PaymentsHandler
    val rumTrackable: PerformanceTrackable
    val webViewLauncher: EGWebViewLauncher

    /**
     * The first matching is check wins. OpenUrl events are handed to paymentsHandler together with
     * navUtilsWrapper rather than opened here.
     */
    fun handle(action: FenroNixEvent){
        when(action){
            is FenroNixEvent.OpenSettings -> navUtilsWrapper.showAccountSignIn(action.context)
            is FenroNixEvent.ConversationSelected -> onConversationClick(action)
            is FenroNixEvent.OpenUrl -> paymentsHandler.handle(action, navUtilsWrapper)
            is FenroNixEvent.OpenResource -> onContactPhone(action)
            is FenroNixEvent.OpenUrlInBrowser -> handleWebViewLinkClick(action)
            is FenroNixEvent.DeeplinkNavigation -> handleDeepLink(action)
            is FenroNixEvent.ReminderAction -> handlePushNotificationAction(action)
            is FenroNixEvent.ReadAction -> handleEntryPointAction(action)
            else -> Unit
        }
    }

    private fun handleWebViewLinkClick(action: OpenUrlInBrowser) {
        handleWebViewLinkClick(action.context, action.url, action.shouldOpenLinksInBrowser)
    }

    /**
     * After context, the same url is passed for both positional arguments, with no toolbar title,
     * and shouldOpenLinksInBrowser is forwarded unchanged.
     */
    private fun handleWebViewLinkClick(context: Context, url: String, shouldOpenLinksInBrowser: Boolean) {
        webViewLauncher.launchWebViewActivityWithStringTitle(context,
            url,
            url,
            toolbarTitle = null,
            shouldOpenLinksInBrowser = shouldOpenLinksInBrowser)

    }

    /**
     * The HTML check runs before the isExternal check. An HtmlDeeplink ending in .html, matched
     * case-insensitively so PAGE.HTML also counts, opens in the web view even if it is marked
     * external. Anything that is neither goes to deeplinkHandler.
     */
    private fun handleDeepLink(action: DeeplinkNavigation) {
        // HTML pages are shown in the in-app web view
        if(action is FenroNixEvent.HtmlDeeplink && action.deeplink.endsWith(".html", true)){
            // Links inside the page are set to open in the browser.
            handleWebViewLinkClick(action.context, action.deeplink, true)
            return
        }

        // External links go to whichever app handles ACTION_VIEW for the URI. If none does, the
        // link is ignored.
        if(action.isExternal){
            navigateToUri(action.deeplink, action.context)
            return
        }

        deeplinkHandler.handleDeepLink(action.deeplink, action.context)
    }

    private fun navigateToUri(target: String, context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
        } catch (e: ActivityNotFoundException) {
            // No installed app can view this URI.
        }
    }

    /**
     * A blank resource, such as "" or "   ", returns before any intent is built. Otherwise the
     * string is parsed as a URI and offered through a chooser with an empty title.
     */
    private fun onContactPhone(action: OpenResource) {
        if (action.resource.isBlank()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action.resource))
        action.context.startActivity(Intent.createChooser(intent, ""))
    }

    fun handleEntryPointAction(action: ReadAction)

    fun handlePushNotificationAction(action: ReminderAction)

    fun onConversationClick(action: ConversationSelected)

}
