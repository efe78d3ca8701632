package com.ixrezo.bookings.utils.navigation

import android.content.Context

/**
 * Opens a deep link (an app link or a web url) from the given context.
 */
interface DeepLinkActionHandler {
    fun handleDeepLink(url: String, context: Context, finishAfterNavigation: Boolean = false)
}
