package com.ixrezo.bookings.androidcommon.utils

import android.content.Context
import androidx.annotation.StringRes

/**
 * Opens a url in the app's web view screen.
 */
interface EGWebViewLauncher {
    /**
     * The title is given as a string; with [shouldOpenLinksInBrowser] links inside the page open in
     * the browser.
     */
    fun launchWebViewActivityWithStringTitle(
        context: Context,
        url: String,
        title: String,
        toolbarTitle: String? = null,
        shouldOpenLinksInBrowser: Boolean = false,
    )

    fun launchWebViewActivity(context: Context, @StringRes titleResId: Int, url: String, toolbarTitle: String?)

    /**
     * A merchandising page: the ad tracking url is reported when the page opens.
     */
    fun launchMerchWebViewWithInterceptor(context: Context, url: String, adTrackingUrl: String?)
}
