/*
 * Routes a link by its scheme. tel: URLs open the dialer through an ACTION_DIAL intent. http and
 * https URLs become a NavigateToURLAction handed to the global navigation handler. Any other URL
 * is logged as a deep link failure. The router's line of business goes into the navigation action
 * and into every failure log.
 */
package com.ixrezo.shoppingnavigation.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.ixrezo.bookings.androidcommon.action.NavigateToURLAction
import com.ixrezo.bookings.androidcommon.globalnav.GlobalNavActionHandler
import com.ixrezo.platformfeatures.LineOfBusiness
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.utils.logDeepLinkFailure

class ShoppingLinkActionRouter(private val lob: LineOfBusiness, private val navActionHandler: GlobalNavActionHandler, private val systemLogger: SystemEventLogger) {

    fun handleLinkAction(context: Context, url: String) {
        try {
            when {
                // Checked first; only a URL that starts with "tel:" goes to the dialer.
                url.startsWith("tel:") -> {
                    val intent = Intent(Intent.ACTION_DIAL).setData(Uri.parse(url))
                    context.startActivity(intent)
                }
                url.startsWith("http:") || url.startsWith("https:") -> {
                    val navAction = NavigateToURLAction(lob, url)
                    navActionHandler.handleGlobalNavAction(navAction, context)
                }
                else -> logDeepLinkFailure(systemLogger, lob.name, url)
            }
        } catch (e: ActivityNotFoundException) {
            logDeepLinkFailure(systemLogger, lob.name, url, e.message.toString())
        } catch (e: IllegalArgumentException) {
            logDeepLinkFailure(systemLogger, lob.name, url, e.message.toString())
        }
    }
}
