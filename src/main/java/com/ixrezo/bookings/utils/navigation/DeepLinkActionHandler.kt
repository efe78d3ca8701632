package com.ixrezo.bookings.utils.navigation

import android.content.Context

/** Opens the screen that a deep link names, from the given context. */
interface DeepLinkActionHandler {
    fun handleDeepLink(deeplink: String, context: Context)
}
